/*
 * Worker thread that passes queued itemCommand messages to Connection.dispatch in arrival order
 * while the owner is running. Messages are held while the owner is disconnected, and the queue is
 * polled every 10 milliseconds.
 */
import java.io.IOException;
import java.util.Vector;

final class MessageDispatcher implements Runnable {

	   private final Vector queue;
	   private Connection owner;

	   public MessageDispatcher(Connection owner) {
	      this.owner = owner;
	      this.queue = new Vector();
	   }

	   public final void enqueue(itemCommand message) {
	      this.queue.addElement(message);
	   }

	   public final void run() {
	      try {
	         while(this.owner.running) {
	            if(this.owner.connected) {
	               while(this.queue.size() > 0) {
	                  itemCommand message = (itemCommand)this.queue.elementAt(0);
	                  this.queue.removeElementAt(0);
	                  Connection.dispatch(this.owner, message);
	               }
	            }

	            try {
	               Thread.sleep(10L);
	            } catch (InterruptedException e) {
	            }
	         }
	      } catch (IOException e) {
	         // An IOException from dispatch ends the whole loop, so no later messages are
	         // delivered.
	         e.printStackTrace();
	      }
	   }
	}
