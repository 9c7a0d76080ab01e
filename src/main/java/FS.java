import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class FS {

public static int addTextField(String label,String text,int maxSize,int constraints){
// MicroEmulator's Form never gives the input focus to fields added after it was shown empty, as M
// shows each fresh form: the first field goes to a form not shown yet.
if(FW.F.size()==0){
FW.F=new Form(new String());FW.F.setCommandListener(FW.fw);
}
return FW.F.append(new TextField(label,text,maxSize,constraints));
}

/**
 * The item at index must be a TextField, as addTextField returns its index; any other item makes
 * the cast throw.
 */
public static String fieldText(int index){
return ((TextField)FW.F.get(index)).getString();
}
}
