/*
 * Holds at most one media player, opened from a bundled resource through S.open, then realized and
 * prefetched. open returns -1 on success and 0 on failure.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class P {

public static Player player;

public static int open(String resource,String type){
// Closing first means an earlier player is never left running when a new one is opened.
close();
try{
player=Manager.createPlayer(S.open(resource),type);
player.realize();
player.prefetch();
}catch(Exception e){
// A failed open leaves player null, so duration then gives 0.
close();
return 0;
}
return -1;
}

public static void setLoopCount(int count){
player.setLoopCount(count);
}

public static void start()throws Exception{
player.start();
}

public static void close(){
if(player!=null){
player.close();
player=null;
}
}

// Milliseconds; 0 while there is no player.
public static long duration(){
if(player==null){
return 0;
}
// MMAPI gives microseconds: 3,000,000 becomes 3000 ms.
return player.getDuration()/1000;
}
}
