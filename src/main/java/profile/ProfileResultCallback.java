/*
 * A runnable that passes a result code and its data to the callback in a profile writer's c field
 * when it runs.
 */
package profile;

import androidx.profileinstaller.DeviceProfileWriter;

import java.io.Serializable;

public final class ProfileResultCallback implements Runnable {
    public final int resultCode;
    public final DeviceProfileWriter writer;
    public final Object data;

    public ProfileResultCallback(DeviceProfileWriter writer, int resultCode, Serializable data) {
        this.writer = writer;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // The call is made on whatever thread runs this task, and it uses the writer's c field as
        // it is at that moment.
        this.writer.c.onResultReceived(this.resultCode, this.data);
    }
}
