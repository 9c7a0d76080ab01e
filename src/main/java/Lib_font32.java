import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Lib_font32 {

public static Font fonts[];
public static int fontnr;
public static int wx;
public static int wy;
public static int ww;
public static int wh;
public static String lines[];
public static Font linesfont;
public static int scroll;

public static void init(int n){
fonts=new Font[n];
fontnr=0;
lines=new String[0];
linesfont=Font.getDefaultFont();
scroll=0;
}

public static void font(int n){
fontnr=n;
}

// No font images ship: the slot gets the system font whose size (its ascent, the baseline position)
// is nearest the size after '_'.
public static void loadfont(String name){
int size;
// The size is the number after the last '_', e.g. "font_12" gives 12; anything else there throws
// NumberFormatException.
size=Integer.parseInt(name.substring(name.lastIndexOf('_')+1));
int sizes[]={Font.SIZE_SMALL,Font.SIZE_MEDIUM,Font.SIZE_LARGE};
Font f;
int idx;
idx=0;
do{
f=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,sizes[idx]);
// Index 0 always takes the small font, so the slot is never null when compared; on a tie the
// smaller font stays.
if(idx==0||Math.abs(f.getBaselinePosition()-size)<Math.abs(fonts[fontnr].getBaselinePosition()-size)){
fonts[fontnr]=f;
}
++idx;
}while(!(idx>2));
}

public static void textwindow(int x,int y,int w,int h){
wx=x;wy=y;ww=w;wh=h;
}

// Word-wraps text to the window's width in the selected font; '\r' breaks a line. Gives the line count.
public static int format(String text,int mode){
Vector v;
v=new Vector();
String line;
line="";
char ch;
int space;
int idx;
idx=0;
while(!(idx>=text.length())){
ch=text.charAt(idx);
if(ch=='\r'){
v.addElement(line);
line="";
}else{
line=line+ch;
if(fonts[fontnr].stringWidth(line)>ww){
space=line.lastIndexOf(' ');
// With no space, or one only at the start, the line breaks before the character that overflowed,
// which then starts the next line.
if(space<=0){
space=line.length()-1;
}
v.addElement(line.substring(0,space));
// The breaking space is trimmed away, and the rest carries on as the start of the next line.
line=line.substring(space).trim();
}
}
++idx;
}
v.addElement(line);
lines=new String[v.size()];
v.copyInto(lines);
linesfont=fonts[fontnr];
// A shorter text must not leave scroll past its new end.
scroll=Math.min(scroll,maxscroll());
return lines.length;
}

static int maxscroll(){
// This is how many pixels the text is taller than the window, e.g. 10 lines of 15 px in a 100 px
// window give 50; it is 0 when the text fits.
return Math.max(0,lines.length*linesfont.getHeight()-wh);
}

public static void drawtextwindow(){
Font old;
old=M.G.getFont();
M.G.setFont(linesfont);
M.G.setColor(0,0,0);
M.G.setClip(wx,wy,ww,wh);
int idx;
idx=0;
while(!(idx>=lines.length)){
M.G.drawString(lines[idx],wx,wy+idx*linesfont.getHeight()-scroll,Graphics.LEFT|Graphics.TOP);
++idx;
}
// This goes back to the full image, so later drawing is not clipped to the window.
M.G.setClip(0,0,M.I.getWidth(),M.I.getHeight());
M.G.setFont(old);
}

// Both give how far the text moved: 0 at the top or the bottom.
public static int moveup(int px){
int step;
step=Math.min(px,scroll);
scroll-=step;
return step;
}

public static int movedown(int px){
int step;
step=Math.min(px,maxscroll()-scroll);
scroll+=step;
return step;
}
}
