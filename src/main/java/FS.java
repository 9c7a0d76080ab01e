import javax.microedition.lcdui.TextField;

public class FS {

public static int Lj(String label,String text,int maxSize,int constraints){
return FW.F.append(new TextField(label,text,maxSize,constraints));
}

public static String ja(int index){
return ((TextField)FW.F.get(index)).getString();
}
}
