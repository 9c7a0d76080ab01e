import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class P {

public static Player player;

public static int a(String resource,String type){
b();
try{
player=Manager.createPlayer(S.r(resource),type);
player.realize();
player.prefetch();
}catch(Exception e){
b();
return 0;
}
return -1;
}

public static void a(int count){
player.setLoopCount(count);
}

public static void a()throws Exception{
player.start();
}

public static void b(){
if(player!=null){
player.close();
player=null;
}
}

// Milliseconds; 0 while there is no player.
public static long c(){
if(player==null){
return 0;
}
return player.getDuration()/1000;
}
}
