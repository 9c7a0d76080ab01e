/*
 * Sets up the shared statics on the first start only: itself in fw, an empty form F that it
 * listens to, M.T, and an image the size of M.T whose Graphics goes in M.G. It then shows M.T,
 * records it in CD and runs it on a thread of its own. Chosen commands are only stored in LC, for
 * other code to poll.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet implements CommandListener {

public static FW fw;
public static Form F;
public static Displayable CD;
public static Command LC;

public void startApp(){
// A later startApp finds M.T set and does nothing, so no second thread is started.
if(M.T==null){
fw=this;
F=new Form(new String());
F.setCommandListener(this);
M.T=new M();
M.I=Image.createImage(M.T.getWidth(),M.T.getHeight());
M.G=M.I.getGraphics();
Display.getDisplay(this).setCurrent(M.T);CD=M.T;
new Thread(M.T).start();
}
}

public void pauseApp(){
}

public void destroyApp(boolean unconditional){
notifyDestroyed();
}

public void commandAction(Command c,Displayable d){
LC=c;
}
}
