package app.pairing;

// Restarts the QR capture after the re-add sensor dialog closes: the same task as ReAddRetryTask.
public class QrRetryTaskB extends ReAddRetryTask {
    public QrRetryTaskB(QrCallbackArgs args) {
        super(args);
    }
}
