class Thread_class extends Thread{
	
	/**
	 * Any throwable from M.threadaction escapes run unwrapped, ending this thread.
	 */
	public void run() 
	{
		try
		{M.threadaction();}
		catch(Throwable t){throw sneakyThrow(t);}
		
	}
	
	// interrupt requests are ignored
	public void interrupt()
	{
	}
	
	// rethrows any throwable unchecked, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Erasure makes this cast unchecked, so the original throwable propagates unchanged at
		// runtime.
		throw (T) thrown;
	}
}
