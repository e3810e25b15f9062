package app.pairing;

// Restarts the QR capture after the connecting dialog closes: the same task as ConnectingRetryTask.
public class QrRetryTaskA extends ConnectingRetryTask {
    public QrRetryTaskA(QrCallbackHolder holder) {
        super(holder);
    }
}
