import javax.microedition.midlet.MIDletStateChangeException;

// Stand-in for the vserv ad SDK the game shipped with, which cannot be had: it shows no ad.
// At the start it hands straight on to the game; at the end it ends the MIDlet.
public class VSERV_BCI_CLASS_000 {

    private SwampRaidersMIDlet midlet;

    public VSERV_BCI_CLASS_000(SwampRaidersMIDlet midlet) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        this.midlet.VSERV_BCI_orgApp_Start_000();
    }

    public void showAtEnd() throws MIDletStateChangeException {
        this.midlet.notifyDestroyed();
    }
}
