public class Lib_sensor {

public static int state;
public static int x;
public static int y;

public static void init(){
state=0;x=0;y=0;
}

// Called from M.pointerPressed: stores the press for menu() to read once.
public static synchronized void press(int px,int py){
x=px;y=py;state=1;
}

/**
 * This is synchronized with press, so a tap landing between the read and the reset is not lost.
 */
public static synchronized int pointer_state(){
int s;
s=state;
state=0;
return s;
}

public static int pointer_pressed_x(){
return x;
}

public static int pointer_pressed_y(){
return y;
}
}
