import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {

/**
 * Created in R; threadaction draws track numbers from it.
 */
public static Random RNG;

/**
 * Picture that paint copies to the display; its width and height drive every layout computation
 * below, so I, G and T must be set before R runs.
 */
public static Image I;
public static M T;
public static Graphics G;



public void paint(Graphics g){
g.drawImage(I, 0, 0, Graphics.LEFT | Graphics.TOP);
}


/**
 * Last key code from keyPressed, read and reset to 0 by menu inside a lock on M.class, so a press
 * arriving between the read and the reset is not lost.
 */
public static int KC;

public void run(){
// Any exception thrown by R is caught here and dropped, ending the thread silently.
try{R();}catch(Exception  e){}
}


public void keyPressed(int keyCodeTmp){
synchronized(M.class){KC=keyCodeTmp;}
// KP holds the key only while it is down; keyReleased sets it back to 0.
KP=keyCodeTmp;
}

public static int KP;

public void pointerPressed(int x,int y){
Lib_sensor.press(x,y);
}

public void keyReleased(int  keyCodeTmp){
KP=0;}

/**
 * Only slot 0 is used, as the loop counter in R and menu.
 */
public static int IC[];

/**
 * Shared result slot: holds each menu's return value and is overwritten by screens before they
 * return; readrazd leaves 99 so that its caller's loop, which stops only on 0, shows its menu
 * again.
 */
public static int q;

/**
 * Scroll signal for menu: a caller sets 5 so that menu can end when the highlight wraps or when a
 * tap misses every item. Menu then sets 2 for an upward wrap or an upper-half tap, 3 for a
 * downward wrap or a lower-half tap, and leaves 5 when a soft key ended it.
 */
public static int fspec;

public static Image fon;
/**
 * -1 while music is on, 0 while it is off.
 */
public static int f_musik;

/**
 * Last search text, offered again in the next search form.
 */
public static String txt_poisk;

/**
 * Line buffer filled by read; R allocates 100 entries, so read must not be asked for more than 100
 * lines.
 */
public static String read_temp[];

/**
 * Draws the '|'-separated items of keys and blocks until a choice is made, returning the 1-based
 * item or 0 for cancel. x at 1000 or more places the box at the bottom-left, offset by x-1000;
 * otherwise the list is centered and shifted by x and y. With empty keys no list is drawn, and the
 * method only waits for a soft key or, with fspec at 5, for an up, down or tap signal.
 */
public static int menu(int x, int y, String keys, String key1, String key2)throws Exception{
String menu[];
menu = new String[30];
// Thirty slots, so keys may hold at most 30 items.
IC[0]=0;
do{
menu[IC[0]] = new String();
++IC[0];
}while(!(IC[0]>29));
boolean signum; signum=false;
int count;
count=1;
int idx;
int textX;
int pozX;
int sizeX;
sizeX=0;
int pozY;
boolean centrY;
boolean bottomLeft;
bottomLeft=false;centrY=false;
// Empty keys place the box off screen at -200, which also disables FIRE selection and row taps;
// count stays 1.
if(keys.compareTo("")==0){
pozX=-200;
pozY=-200;
centrY=true;
}else{
//разберем строку
idx=1;
// Each '|' starts the next item and is skipped, e.g. "a|bc" gives items "a" and "bc" with count 2.
do{
if(keys.substring(idx-1,idx).compareTo(String.valueOf('|'))==0){
++count;
++idx;
}
menu[count-1]=menu[count-1]+keys.substring(idx-1,idx);
++idx;
}while(!(idx>keys.length()));
//сосчитаем длинну
idx=1;
do{
if(sizeX<G.getFont().stringWidth(menu[idx-1])){
sizeX=G.getFont().stringWidth(menu[idx-1]);
}
++idx;
}while(!(idx>count));
if(sizeX>I.getWidth()-10){
sizeX=I.getWidth()-10;
}
// In bottom-left mode the box rises from the bottom edge by one font height per item plus 6
// pixels.
if(x>=1000){
bottomLeft=true;
x-=1000;
pozX=5+x;
pozY=I.getHeight()-G.getFont().getHeight()*(count)-6+y;
}else{
// Centered example: height 320, font height 20, three items and y 0 give pozY = 160 - 30 = 130.
pozX=I.getWidth()/2-sizeX/2+x;
centrY=true;
pozY=I.getHeight()/2-G.getFont().getHeight()*(count)/2+y;
}
//вывод прямоугольника
G.setColor(217,188,130);
// Only the bottom-left box gets a filled background; the centered list is drawn over whatever is
// already on screen.
if(bottomLeft==true) G.fillRoundRect(pozX-3,pozY-3,sizeX+7,(G.getFont().getHeight())*(count)+7,3,3);
G.setColor(0,0,0);

idx=1;
do{
// In bottom-left mode the text is centered within the box, which starts at x+5, equal to pozX;
// otherwise it is centered on the screen. A negative position is clamped to 5.
if(centrY==false)textX=(sizeX-G.getFont().stringWidth(menu[idx-1]))/2+x+5;else textX=I.getWidth()/2-G.getFont().stringWidth(menu[idx-1])/2+x;
if(textX<0){
textX=5;}
G.drawString(menu[idx-1],textX,pozY+(idx-1)*(G.getFont().getHeight()),Graphics.LEFT | Graphics.TOP);
++idx;
}while(!(idx>count));

// Item 1 is redrawn in red as the initial highlight, matching pos starting at 1.
if(centrY==false)textX=(sizeX-G.getFont().stringWidth(menu[0]))/2+x+5;else textX=I.getWidth()/2-G.getFont().stringWidth(menu[0])/2+x;
if(textX<0){
textX=5;}
G.setColor(250,0,0);
G.drawString(menu[0],textX,pozY,Graphics.LEFT | Graphics.TOP);
G.setColor(128,0,128);
G.drawRoundRect(pozX-4,pozY-4,sizeX+8,(G.getFont().getHeight())*(count)+8,3,3);
G.drawRoundRect(pozX-5,pozY-5,sizeX+10,(G.getFont().getHeight())*(count)+10,3,3);
}
// Soft key labels appear only when key1 is non-empty; key2 sits bottom-right, and key1 bottom-left
// unless the bottom-left box would cover it.
if(key1.compareTo("")!=0){
G.setColor(217,188,130);
G.fillRoundRect(I.getWidth()-(G.getFont().stringWidth(key2))-4,I.getHeight()-G.getFont().getHeight()-4,G.getFont().stringWidth(key2)+3,G.getFont().getHeight()+3,3,3);
G.setColor(128,0,128);
G.drawRoundRect(I.getWidth()-(G.getFont().stringWidth(key2))-4,I.getHeight()-G.getFont().getHeight()-4,G.getFont().stringWidth(key2)+3,G.getFont().getHeight()+3,3,3);
G.drawRoundRect(I.getWidth()-(G.getFont().stringWidth(key2))-3,I.getHeight()-G.getFont().getHeight()-3,G.getFont().stringWidth(key2)+1,G.getFont().getHeight()+1,3,3);
G.setColor(0,0,0);
G.drawString(key2,I.getWidth()-(G.getFont().stringWidth(key2))-2,I.getHeight()-G.getFont().getHeight()-2,Graphics.LEFT | Graphics.TOP);
if(bottomLeft==false){
G.setColor(217,188,130);
G.fillRoundRect(0,I.getHeight()-G.getFont().getHeight()-4,G.getFont().stringWidth(key1)+3,G.getFont().getHeight()+3,3,3);
G.setColor(128,0,128);
G.drawRoundRect(0,I.getHeight()-G.getFont().getHeight()-4,G.getFont().stringWidth(key1)+3,G.getFont().getHeight()+3,3,3);
G.drawRoundRect(1,I.getHeight()-G.getFont().getHeight()-3,G.getFont().stringWidth(key1)+1,G.getFont().getHeight()+1,3,3);
G.setColor(0,0,0);
G.drawString(key1,2,I.getHeight()-G.getFont().getHeight()-2,Graphics.LEFT | Graphics.TOP);
}}
T.repaint();
T.serviceRepaints();
int pos;
pos=1;//поз
int key;
int action;
do{
// Take and clear the pending key together, so each press is handled once.
synchronized(M.class){key=KC;
KC=0;}
action=key;
if(action!=0){
action=T.getGameAction(action);
}else{
action=0;
}
//проверка нажатия

if(((action==Canvas.UP)|(key==Canvas.KEY_NUM2))){
G.setColor(0,0,0);
if(centrY==false)textX=(sizeX-G.getFont().stringWidth(menu[pos-1]))/2+x+5;else textX=I.getWidth()/2-G.getFont().stringWidth(menu[pos-1])/2+x;
if(textX<0){
textX=5;}G.drawString(menu[pos-1],textX,pozY+(pos-1)*(G.getFont().getHeight()),Graphics.LEFT | Graphics.TOP);
--pos;
if(pos==0){
pos=count;
if(fspec==5){fspec=2;signum=true;}
}
if(fspec!=2){
G.setColor(250,0,0);
if(centrY==false)textX=(sizeX-G.getFont().stringWidth(menu[pos-1]))/2+x+5;else textX=I.getWidth()/2-G.getFont().stringWidth(menu[pos-1])/2+x;
if(textX<0){
textX=5;}G.drawString(menu[pos-1],textX,pozY+(pos-1)*(G.getFont().getHeight()),Graphics.LEFT | Graphics.TOP);
}
T.repaint();
T.serviceRepaints();
}
// Down mirrors up, wrapping past the last item to 1 and reporting fspec 3.
if(((action==Canvas.DOWN)|(key==Canvas.KEY_NUM8))){
G.setColor(250,0,0);
G.setColor(0,0,0);
if(centrY==false)textX=(sizeX-G.getFont().stringWidth(menu[pos-1]))/2+x+5;else textX=I.getWidth()/2-G.getFont().stringWidth(menu[pos-1])/2+x;
if(textX<0){
textX=5;}G.drawString(menu[pos-1],textX,pozY+(pos-1)*(G.getFont().getHeight()),Graphics.LEFT | Graphics.TOP);
++pos;
if(pos>count){
pos=1;
if(fspec==5){fspec=3;signum=true;}
}
if(fspec!=3){
G.setColor(250,0,0);
if(centrY==false)textX=(sizeX-G.getFont().stringWidth(menu[pos-1]))/2+x+5;else textX=I.getWidth()/2-G.getFont().stringWidth(menu[pos-1])/2+x;
if(textX<0){
textX=5;}G.drawString(menu[pos-1],textX,pozY+(pos-1)*(G.getFont().getHeight()),Graphics.LEFT | Graphics.TOP);
}
T.repaint();
T.serviceRepaints();
}
// FIRE or key 5 accepts the highlighted item, except in the empty-keys mode.
if(((action==Canvas.FIRE)|(key==Canvas.KEY_NUM5))&pozX!=-200){
signum=true;
}
// Key code -6 accepts the highlighted item and -7 returns 0; both work only when key1 is
// non-empty.
if(((key==-6)&key1.compareTo("")!=0)){
signum=true;}
if(((key==-7)&key1.compareTo("")!=0)){
signum=true;
pos=0;
}
// Each row spans one font height from pozY and is hit-tested with 5 pixels of slack left and
// right; a hit moves the highlight there and selects it.
if(Lib_sensor.pointer_state()==1){
idx=1;
do{

if(((Lib_sensor.pointer_pressed_x()>=pozX-5)&(Lib_sensor.pointer_pressed_x()<=pozX+sizeX+5)&(Lib_sensor.pointer_pressed_y()>=pozY+(idx-1)*(G.getFont().getHeight()))&(Lib_sensor.pointer_pressed_y()<=pozY+(idx-1)*(G.getFont().getHeight())+G.getFont().getHeight()))){
G.setColor(250,0,0);
G.setColor(0,0,0);
if(centrY==false){
textX=(sizeX-G.getFont().stringWidth(menu[pos-1]))/2+x+5;}else{
textX=I.getWidth()/2-G.getFont().stringWidth(menu[pos-1])/2+x;
}G.drawString(menu[pos-1],textX,pozY+(pos-1)*(G.getFont().getHeight()),Graphics.LEFT | Graphics.TOP);pos=idx;
G.fillRoundRect(pozX-3,pozY+(pos-1)*(G.getFont().getHeight())-1,sizeX+6,(G.getFont().getHeight())+2,3,3);
G.setColor(250,0,0);
if(centrY==false){
textX=(sizeX-G.getFont().stringWidth(menu[pos-1]))/2+x+5;}else{
textX=I.getWidth()/2-G.getFont().stringWidth(menu[pos-1])/2+x;
}G.drawString(menu[pos-1],textX,pozY+(pos-1)*(G.getFont().getHeight()),Graphics.LEFT | Graphics.TOP);
T.repaint();
T.serviceRepaints();
signum=true;
        }
++idx;
}while(!(idx>count));
if(key1.compareTo("")!=0){
   // A tap in the bottom-left corner accepts the current item, but only for centered lists; a tap
   // in the bottom-right corner cancels with 0.
   if(centrY&(Lib_sensor.pointer_pressed_x()<=G.getFont().stringWidth(key1)+10)&(Lib_sensor.pointer_pressed_y()>=I.getHeight()-G.getFont().getHeight()-11)){
          signum=true;
           }

    if((Lib_sensor.pointer_pressed_x()>=I.getWidth()-(G.getFont().stringWidth(key2))-11)&(Lib_sensor.pointer_pressed_y()>=I.getHeight()-G.getFont().getHeight()-11)){
                              signum=true;
                              pos=0;
                              }

// With fspec at 5, a tap that selected nothing becomes a scroll signal based on which half of the
// screen was touched.
if(((fspec==5))){
if(!signum){
if(Lib_sensor.pointer_pressed_y()>I.getHeight()/2){
fspec=3;}else{
fspec=2;}
signum=true;
}
}
}
}
// Polls input every 50 ms until something sets signum.
Thread.sleep(50);
}while(signum==false);
int ret;
ret=pos;
Thread.sleep(100);
return ret;
}

/**
 * Skips poz counted lines, stores up to count lines into read_temp and returns how many were
 * stored. It returns 0 if count is not positive or poz is negative, and -1 if S.open gives null. A
 * 0 from S.readByte is treated as end of text; byte 13 ends a line, and the byte after it is read
 * and discarded.
 */
public static int read(String file,int poz,int count) throws Exception {
                                              InputStream is;
                                              int ch;
                                              int line;
                                              int letter;
                                              boolean other;
                                              int res;
                                              String buffer;
                                              buffer = new String();
                                              String instr;
                                              instr=new String();
                                              String wstr;
                                              wstr=new String();
                                              res=-1;
if(((count>0)&(poz>=0))){
is=S.open(file);
if(is!=null){
   ch=1;
   if(poz>0){
      line=1;
      do{
         buffer=new String("");
         do{
          ch=S.readByte(is);
          // The terminator is appended too, so an empty line becomes a lone 13, which compares
          // below a space.
          buffer= new String(buffer+((char)ch));
          }while(!(ch==0|ch==13));
          //если текст кончился
          if(ch==0){break;}
          //чтение спецсимвола 10
          ch=S.readByte(is);
          // Lines that compare below a space, such as empty ones, do not count toward poz.
          if(buffer.compareTo(String.valueOf(' '))<0){
          --line;
          }
        ++line;
        }while(!(line>poz));
      }
   line=0;
   if(ch!=0){
      instr=new String ("АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ");
      wstr=new String ("абвгдежзийклмнопрстуфхцчшщъыьэюя");
        line=1;
        do{
         buffer=new String("");
         do{
          ch=S.readByte(is);
          other=true;
          if(ch!=13){
             letter=0;
             do{
                // Bytes arrive signed: -64 to -33 map by offset into instr and -32 to -1 into
                // wstr, e.g. -62 gives the letter at index 2 of instr. -88 and -72 have letters of
                // their own, and any other byte except 0 and 13 is appended as a char.
                if(ch==-64+letter){buffer= new String(buffer+instr.substring(letter,letter+1));other=false;break;}
                if(ch==-32+letter){buffer= new String(buffer+wstr.substring(letter,letter+1));other=false;break;}
             ++letter;
             }while(!(letter>31));
             if(ch==-88){buffer= new String(buffer+("Ё"));other=false;}
             if(ch==-72){buffer= new String(buffer+("ё"));other=false;}
                if(other&(ch!=0)){
                buffer= new String(buffer+((char)ch));}
               }
             }while(!(ch==0|ch==13));
            if(ch!=0){
             //чтение 10
             ch=S.readByte(is);
             }
          // Stored before the check, so an empty line written here is overwritten by the next one,
          // because line steps back.
          read_temp[line-1]=buffer;
             if(buffer.compareTo(String.valueOf(' '))<0){
             --line;
             }
            //если текст кончился
            if(ch==0){break;}
        ++line;
        }while(!(line>count));
   }
      S.close(is);
   // Example: three lines each ending in 13, followed by a 0 byte. The 0 produces an empty fourth
   // line, line drops back to 3, and res is 3. If count lines are read without reaching a 0, line
   // ends at count+1 and res is count.
   if(ch==0){
   res=line;
   }else{
   res=line-1;
   }
   }
   }else{res=0;}
   return res;
   }

//экран
public static void cls() throws Exception{
G.drawImage(fon, 0, 0, Graphics.LEFT | Graphics.TOP);
}

/**
 * Shows two text pages in turn through Lib_font32, each until a soft key is pressed, then restores
 * font 1 and leaves q at 4 and fspec at 0.
 */
public static void oprogramme()throws Exception{
int step;
do{
cls();
Lib_font32.font(1);
String textformat;
textformat="Sms-boxArmy. 2009 г. \r";
textformat+="Версия 1.0.  \r";
textformat+=" \r";
textformat+="Вы можете помочь развитию программы:  \r";
textformat+=" \r";
textformat+="Номер нашего кошелька -  \r";
textformat+="00000000000000 \r";
textformat+="money.yandex.ru \r";
textformat+=" \r";
textformat+="Связь с авторами:";
textformat+=" \r";
textformat+="authors@mail.example";
q=Lib_font32.format(textformat,0);
Lib_font32.drawtextwindow();
T.repaint();
T.serviceRepaints();

// An up or down signal scrolls with moveup or movedown once per step, e.g. 295 steps for height
// 320 and font height 20. A soft key leaves fspec at 5 and ends the inner loop; in this mode menu
// returns only 1 or 0, so the outer loop ends too.
do{
fspec=5;
q=menu(0,0,"","дальше","дальше");
if(fspec==2){
step=1;
while(!(I.getHeight()-G.getFont().getHeight()-5<step)){
q=Lib_font32.moveup(1);
++step;
}
cls();
Lib_font32.drawtextwindow();
T.repaint();
T.serviceRepaints();
}
if(fspec==3){
step=1;
while(!(I.getHeight()-G.getFont().getHeight()-5<step)){
q=Lib_font32.movedown(1);
++step;
}
cls();
Lib_font32.drawtextwindow();
T.repaint();
T.serviceRepaints();
}
}while(!(fspec==5));

}while(!((q==1)|(q==0)));
// moveup(1) is repeated until it returns 0 before the next page is formatted.
while(Lib_font32.moveup(1)!=0){}
//автор

do{
cls();
Lib_font32.font(0);
String textformat;
textformat="Sms-boxArmy. 2009 г.\r";
textformat+="Версия 1.0. \r";
textformat+="\r";
textformat+="Кодинг: Автор Один(coder1); Автор Два(coder2); \r";
textformat+="Графика: Автор Три(artist1); Автор Четыре(artist2);\r";
textformat+="Ресурсы: Автор Пять(res1); res2;\r";
textformat+="Wap: Автор Шесть(wap1);\r";
textformat+="а также user1. \r";
textformat+="\r";
textformat+=("http://site.example");
q=Lib_font32.format(textformat,0);
Lib_font32.drawtextwindow();
T.repaint();
T.serviceRepaints();

do{
fspec=5;
q=menu(0,0,"","дальше","дальше");
if(fspec==2){
step=1;
while(!(I.getHeight()-G.getFont().getHeight()-5<step)){
q=Lib_font32.moveup(1);
++step;
}
cls();
Lib_font32.drawtextwindow();
T.repaint();
T.serviceRepaints();
}
if(fspec==3){
step=1;
while(!(I.getHeight()-G.getFont().getHeight()-5<step)){
q=Lib_font32.movedown(1);
++step;
}

cls();
Lib_font32.drawtextwindow();
T.repaint();
T.serviceRepaints();
}
}while(!(fspec==5));

}while(!((q==1)|(q==0)));
Lib_font32.font(1);
q=4;
fspec=0;
}

/**
 * Two-step search: a form asks for the text, a menu picks the section file, and matching lines are
 * shown through readnomer.
 */
public static void poisk()throws Exception{
String caption;
caption = new String();
Command chosen;

int field;
int total;
total=0;
int found;
int idx;
String strh;
cls();
field=FS.addTextField("ШАГ 1 - Текст для поиска",txt_poisk,20,TextField.ANY);
// The form becomes the current screen and FW.CD tracks what is shown. The loop polls FW.LC every
// 100 ms and clears it, so the chosen command is consumed once.
Display.getDisplay(FW.fw).setCurrent(FW.F);FW.CD=FW.F;
Command ok=new Command("Дальше",Command.OK,0);
Command cancel=new Command("Отмена",Command.EXIT,1);
FW.CD.addCommand(ok);FW.CD.addCommand(cancel);
do{
Thread.sleep(100);//ожидание команды
chosen=FW.LC;FW.LC=null;}while(!(chosen!=null));
if(chosen==ok){
caption=new String(FS.fieldText(field));

txt_poisk=new String(caption);
// A new empty Form replaces the used one, and the display returns to this canvas.
FW.F = new Form(new String());FW.F.setCommandListener(FW.fw);Display.getDisplay(FW.fw).setCurrent(FW.F);FW.CD=FW.F;
Display.getDisplay(FW.fw).setCurrent(T);FW.CD=T;
caption=new String("ШАГ 2 - Раздел для поиска");
cls();
G.drawString(caption, I.getWidth()/2 - (G.getFont().stringWidth(caption))/2, 0, Graphics.LEFT | Graphics.TOP);

q=menu(0,0,"поздравления|анекдоты1|анекдоты2","выбор","отмена");
if(q>0){
   strh=String.valueOf(q);
   strh="/sms"+strh;
   // e.g. choice 2 loads "/sms2.txt", up to 100 lines.
   total=read(strh+".txt",0,100);}
   if(q>0&total>0){

        //получаем искомую строку
        found=0;
        txt_poisk=new String(txt_poisk);
        txt_poisk=new String(txt_poisk.toLowerCase());
        idx=1;
           do{

              // Matching is case-insensitive because both sides are lowercased. Matches are
              // compacted to the front of read_temp in place; found never passes idx, so no unread
              // line is overwritten.
              if((new String(read_temp[idx-1].toLowerCase())).indexOf(txt_poisk)!=-1){++found;read_temp[found-1]=read_temp[idx-1];}
              ++idx;
           }while(!(idx>total));
           if(found>0){
           readnomer(1,found);}else{cls();
           q=menu(0,0,"Ничего не найдено!","ok","ok");
        }
        }

}else{
FW.F = new Form(new String());FW.F.setCommandListener(FW.fw);Display.getDisplay(FW.fw).setCurrent(FW.F);FW.CD=FW.F;
Display.getDisplay(FW.fw).setCurrent(T);FW.CD=T;//освобождение
    }
q=2;
}

public static void otpravkasms(int curr)throws Exception{
String caption;
caption = new String();
String phone;
phone = new String();
int metka;
metka=0;
Command chosen;

int phoneField;
int textField;
cls();
phoneField=FS.addTextField("Номер:","",14,TextField.PHONENUMBER);
textField=FS.addTextField("Текст",read_temp[curr-1]+" boxArmy",400,TextField.ANY);
Display.getDisplay(FW.fw).setCurrent(FW.F);FW.CD=FW.F;
Command ok=new Command("Отправить",Command.OK,0);
Command cancel=new Command("Отмена",Command.EXIT,1);
FW.CD.addCommand(ok);FW.CD.addCommand(cancel);
do{
Thread.sleep(100);//ожидание команды
chosen=FW.LC;FW.LC=null;}while(!(chosen!=null));

phone="sms://"+FS.fieldText(phoneField);
String body=FS.fieldText(textField);
if(chosen==ok){

// ~r is 0 only when r is -1, so any other return from SM.send marks a failure in metka.
if(~ SM.send(phone,body)!=0){
metka=1;
}
// Waits until SM reports that it is idle, then reads the result through isSent.
while(!(SM.isBusy()==0)){
Thread.sleep(100);//ожидание отправки SMS
}
// On a nonzero isSent the form is replaced and a confirmation is shown; otherwise the send counts
// as failed.
if(SM.isSent()!=0){
FW.F = new Form(new String());FW.F.setCommandListener(FW.fw);Display.getDisplay(FW.fw).setCurrent(FW.F);FW.CD=FW.F;
Display.getDisplay(FW.fw).setCurrent(T);FW.CD=T;
q=menu(0,0,"СМС отправлено!","ok","ok");
}else{
metka=1;
}
if(metka!=0){
FW.F = new Form(new String());FW.F.setCommandListener(FW.fw);Display.getDisplay(FW.fw).setCurrent(FW.F);FW.CD=FW.F;
Display.getDisplay(FW.fw).setCurrent(T);FW.CD=T;
q=menu(0,0,"ошибка отправки!","ok","ok");
}

}else{
FW.F = new Form(new String());FW.F.setCommandListener(FW.fw);Display.getDisplay(FW.fw).setCurrent(FW.F);FW.CD=FW.F;
Display.getDisplay(FW.fw).setCurrent(T);FW.CD=T;//освобождение
    }
q=2;
}

/**
 * Shows entry curr of count with a curr/count counter and lets the user scroll it, move to the
 * next or previous entry with wrap-around, send it, or leave when q becomes 3.
 */
public static void readnomer(int curr,int count)throws Exception{
int step;
do{
cls();
q=Lib_font32.format(read_temp[curr-1],0);
Lib_font32.drawtextwindow();
G.setColor(128,0,128);
// The counter starts three digit widths left of center at the bottom edge and is redrawn after
// each scroll.
G.drawString(""+curr+String.valueOf('/')+count, I.getWidth()/2-G.getFont().stringWidth("123"), I.getHeight()-G.getFont().getHeight(), Graphics.LEFT | Graphics.TOP);
T.repaint();
T.serviceRepaints();

do{
fspec=5;
q=menu(0,0,"","меню","дальше");
if(fspec==2){
step=1;
// The scroll step count uses a 15-pixel margin here, against 5 in oprogramme.
while(!(I.getHeight()-G.getFont().getHeight()-15<step)){
q=Lib_font32.moveup(1);
++step;
}
cls();
Lib_font32.drawtextwindow();
T.repaint();
T.serviceRepaints();
}
if(fspec==3){
step=1;
while(!(I.getHeight()-G.getFont().getHeight()-15<step)){
q=Lib_font32.movedown(1);
++step;
}
cls();
Lib_font32.drawtextwindow();
T.repaint();
T.serviceRepaints();
}
G.setColor(128,0,128);
G.drawString(""+curr+String.valueOf('/')+count, I.getWidth()/2-G.getFont().stringWidth("123"), I.getHeight()-G.getFont().getHeight(), Graphics.LEFT | Graphics.TOP);
}while(!(fspec==5));
while(Lib_font32.moveup(1)!=0){}
// The right soft key returns 0: go to the next entry, wrapping from count back to 1.
if(q==0){//вниз
if(curr+1<=count){
curr=curr+1;}else{
curr=1;
}
}
if(q==1){//меню
fspec=0;
// The left soft key opens a bottom-left popup whose answer replaces q for the checks below: 1
// previous, 2 send, 3 leave, 0 stay on the same entry.
q=menu(1000,0,"предыдущее|отправить|назад","м","отмена");
}
//курсор вверх
if(q==1){
if(curr>1){
curr=curr-1;}else{
curr=count;
}
}
if(q==2){
otpravkasms(curr);
}
}while(!(q==3));
}

/**
 * Loads up to 100 lines of file and pages through them as menus of short previews until the menu
 * is cancelled, then leaves q at 99 and fspec at 0.
 */
public static void readrazd(String file)throws Exception{
int total;
int first;
int pageSize;
int areaHeight;
int previewLen;
int last;
int idx;
String strt;
strt=new String();
cls();
strt=new String("подождите");
G.drawString(strt, (I.getWidth()-G.getFont().stringWidth(strt))/2, (I.getHeight()-G.getFont().getHeight())/2, Graphics.LEFT | Graphics.TOP);
G.setColor(128,0,128);
G.drawRoundRect((I.getWidth()-G.getFont().stringWidth(strt))/2-4,(I.getHeight()-G.getFont().getHeight())/2-4,(G.getFont().stringWidth(strt))+8,(G.getFont().getHeight())+8,3,3);
G.drawRoundRect((I.getWidth()-G.getFont().stringWidth(strt))/2-5,(I.getHeight()-G.getFont().getHeight())/2-5,(G.getFont().stringWidth(strt))+10,(G.getFont().getHeight())+10,3,3);
T.repaint();
T.serviceRepaints();
total=read(file,0,100);
if(total>0){
   areaHeight=I.getHeight()-G.getFont().getHeight()-5;
   // Example: height 320, font height 16, width 240 and an 'a' 8 pixels wide give an area of 299,
   // pageSize 16 and previewLen 25.
   pageSize=areaHeight/G.getFont().getHeight()-2;
   previewLen=I.getWidth()/G.getFont().stringWidth(""+'a')-5;
   first=1;
   do{
      cls();
      if(first+pageSize<=total){
      last=first+pageSize-1;
      }else{
      last=total;
      }
      // Item 1 is the page-scroll entry, so preview items start at 2.
      strt=new String("*ПРОЛИСТАТЬ*|");
      idx=first;
         while(!(idx>last-1)){
         strt=strt+read_temp[idx-1].substring(0,Math.min(previewLen,read_temp[idx-1].length()))+"..."+("|");
         ++idx;
         }
      strt=strt+read_temp[idx-1].substring(0,Math.min(previewLen,read_temp[idx-1].length()))+"..."+("");
      G.setColor(128,0,128);
G.drawString(""+last+String.valueOf('/')+total, I.getWidth()/2-G.getFont().stringWidth("123"), I.getHeight()-G.getFont().getHeight(), Graphics.LEFT | Graphics.TOP);
fspec=5;
// The menu is shifted 2 pixels right and one font height minus 2 pixels up.
q=menu(2,2-(G.getFont().getHeight()),strt,"выбор","назад");
//курсор вверх
if(fspec==2&first-pageSize>0){
first=first-pageSize;}
//наверх
if(q==1&fspec==5){
fspec=3;
}
// Example: with total 40 and pageSize 16, pages start at 1, 17 and 33, the last one ending at 40,
// and from 33 the next page wraps to 1.
if(fspec==3){//вниз
if(first+pageSize<=total){
first=first+pageSize;}else{
first=1;
}
}
// Item q of 2 or more stands for line first+q-2, e.g. first 17 and q 3 open entry 18.
if(q>0&fspec==5){//меню
fspec=0;
readnomer(first+q-2,total);
}
}while(!(q==0));
}
q=99;
fspec=0;
}

/**
 * Repeats the section menu, opening "/sms"+choice+".txt" through readrazd, until it is cancelled;
 * then sets q to 1.
 */
public static void readrazd0()throws Exception{
String strh;
do{
cls();
q=menu(0,0,"поздравления|анекдоты1|анекдоты2","выбор","назад");
if(q>0){
   strh=String.valueOf(q);
   strh="/sms"+strh;
   readrazd(strh+".txt");
}
}while(!(q==0));
q=1;
}

/**
 * Plays random tracks "/0.mid" to "/3.mid" one after another.
 */
public static void threadaction()throws Exception{
int numbersong;
String strh;
boolean buzy;
buzy=false;
do{
// The mask clears the sign bit, so the remainder is 0 to 3, e.g. -7 masks to 2147483641, giving 1.
numbersong=(RNG.nextInt() & Integer.MAX_VALUE)%4;
strh=String.valueOf(numbersong);
strh="/"+strh;
// A nonzero P.open counts as success, and the track plays once. The sleep for P.duration() happens
// either way before the next pick.
if(P.open(strh+".mid","audio/midi")!=0){
                                   P.setLoopCount(1);P.start();
                                   }Thread.sleep(P.duration());
          // buzy starts false and is not changed here, so the loop keeps picking tracks until an
          // exception leaves it.
          if(buzy){
          break;
          }
          }while(!(buzy));
}

/**
 * Sets up shared state, fonts and the text window, asks about music, shows a splash for 3 s, then
 * runs the main menu.
 */
public static void R() throws Exception {
RNG = new Random();

IC = new int[25];
KC=0;
KP=0;
q=0;
fspec=0;
txt_poisk=new String();
read_temp = new String[100];
IC[0]=0;
do{
read_temp[IC[0]] = new String();
++IC[0];
}while(!(IC[0]>99));
// A 1x1 placeholder lets cls draw before the real backgrounds are loaded.
fon = Image.createImage(1,1);
f_musik=0;

Lib_sensor.init();
// Font slot 0 gets the smaller face and slot 1 the larger; slot 1 stays selected for the text
// window setup.
Lib_font32.init(2);
Lib_font32.font(0);
Lib_font32.loadfont("Arial Black_9");
Lib_font32.font(1);
Lib_font32.loadfont("Arial Black_11");
Lib_font32.textwindow(3,3,I.getWidth(),I.getHeight()-(G.getFont().stringWidth("1"))-20);

cls();
// The left soft key or FIRE returns 1, which turns music on.
q=menu(0,0,"Музыка?","да","нет");
if(q==1){
f_musik=-1;
Lib_thread.init();
Lib_thread.start();
}
cls();
fon = Image.createImage("/zst1.png");
G.drawImage(fon, 0, 0, Graphics.LEFT | Graphics.TOP);
T.repaint();
T.serviceRepaints();
Thread.sleep(3000);

fon = Image.createImage("/fon.png");


int quit;
quit=0;
fspec=0;
do{
Thread.sleep(100);
cls();
// The third item's label shows the current music state.
if(f_musik!=0){
q=menu(0,0,"ЧИТАТЬ|ПОИСК|МУЗЫКА ДА |О ПРОГРАММЕ|ВЫХОД","выбор","выход");
}else{
q=menu(0,0,"ЧИТАТЬ|ПОИСК|МУЗЫКА НЕТ|О ПРОГРАММЕ|ВЫХОД","выбор","выход");
}
if(q==1){
readrazd0();
}
if(q==2){
poisk();
}
// Toggles music, stopping the thread and closing P, or starting the thread again.
if(q==3){
if(f_musik!=0){
f_musik=0;
Lib_thread.stop();
P.close();
}else{
f_musik=-1;
Lib_thread.init();
Lib_thread.start();
}
}
if(q==4){
oprogramme();
}
// destroyApp is called with true; the join that follows waits on this same thread, so it does not
// return unless interrupted.
if(q==5|q==0){
FW.fw.destroyApp(true);
Thread.currentThread().join();
Thread.sleep(1000);
}
if(quit==1){
FW.fw.destroyApp(true);
break;
}
}while(!(quit==1));
}

public M(){
// false keeps key events flowing to keyPressed and keyReleased.
super(false);
setFullScreenMode(true);
}
}
