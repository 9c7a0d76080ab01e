/*
 * Sends one text message on a background thread. send stores the address and text in statics, sets
 * sent to 0 and busy to -1, and starts the thread. run opens the address with Connector, sends the
 * text and sets sent to -1 only if no exception occurs. Callers poll isBusy until it is 0, then
 * read isSent.
 */
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SM implements Runnable {

public static int busy;
public static int sent;
public static String address;
public static String text;

// Starts sending in a thread of its own: -1, or 0 while an earlier send is still under way.
public static int send(String addressTmp,String textTmp){
if(busy!=0){
return 0;
}
address=addressTmp;
text=textTmp;
sent=0;
busy=-1;
new Thread(new SM()).start();
return -1;
}

public void run(){
try{
MessageConnection connection=(MessageConnection)Connector.open(address);
try{
TextMessage message=(TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
message.setPayloadText(text);
connection.send(message);
sent=-1;
}finally{
connection.close();
}
}catch(Exception e){
sent=0;
}
// Cleared last, after sent is settled, so a caller that sees busy 0 reads the final outcome.
busy=0;
}

public static int isBusy(){
return busy;
}

public static int isSent(){
return sent;
}
}
