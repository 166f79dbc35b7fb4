package unnamed;

/** The result of a connection, run on the client's handler thread: status 0 is connected. */
public final class ClientCallback implements Runnable {
    public final GmsClient client;
    public final int status;

    public ClientCallback(GmsClient client, int status) {
        this.client = client;
        this.status = status;
    }

    @Override
    public final void run() {
        if (this.status == 0) {
            this.client.setState(4);
            return;
        }
        this.client.errorCode = this.status;
        this.client.setState(1);
    }
}
