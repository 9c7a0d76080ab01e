import java.io.InputStream;

public class S {

public static InputStream open(String name){
// This gives null when there is no such resource.
return S.class.getResourceAsStream(name);
}

// The next byte, sign-extended as M.read's letter tables expect; 0 at the end of the stream.
public static int readByte(InputStream is)throws Exception{
int b;
b=is.read();
if(b<0){
b=0;
}
return (byte)b;
}

public static void close(InputStream is)throws Exception{
is.close();
}
}
