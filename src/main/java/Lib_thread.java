public class Lib_thread {

public static Thread thread;

public static void init(){
// A fresh Thread each init, since a Thread that has run cannot be started again.
thread=new Thread_class();
}

public static void start(){
thread.start();
}

// Thread_class ignores interrupt() and M.threadaction never leaves its loop, so only stop() ends it.
@SuppressWarnings("removal")
public static void stop(){
thread.stop();
}
}
