/*
 * Runnable posted after a failed factory code write; it calls startScanner on the activity held by
 * its FactoryCodeResultConsumer.
 */
package app.pairing;

public class FactoryCodeRetryTask implements Runnable {
    public final FactoryCodeResultConsumer consumer;

    public FactoryCodeRetryTask(FactoryCodeResultConsumer factoryCodeResultConsumer) {
        this.consumer = factoryCodeResultConsumer;
    }

    @Override
    public void run() {
        this.consumer.activity.startScanner();
    }
}
