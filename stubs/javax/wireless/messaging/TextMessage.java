// Stand-in for the phone's Wireless Messaging API (JSR 120), which Maven Central does not serve:
// only what SM uses.
package javax.wireless.messaging;

public interface TextMessage extends Message {

void setPayloadText(String data);
}
