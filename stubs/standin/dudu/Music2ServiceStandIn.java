// Stand-in for the DuDu music2 app's control service (com.torlarex.dudu.music2/.service.ControllerService,
// the other side of remote.music.client.aidl.Music2Service): it plays, pauses and changes track on the
// client's commands and reports track and play state to the callback.
package standin.dudu;

import android.os.RemoteException;

import java.util.List;

import app.music2.callback.Music2Callback;
import remote.music.client.aidl.Music2Service;

public class Music2ServiceStandIn extends Music2Service.Stub {
    private final List<String[]> tracks;
    private volatile Music2Callback callback;
    private volatile int index;
    private volatile boolean playing;

    /** tracks: {title, artist, duration s}. */
    public Music2ServiceStandIn(List<String[]> tracks) {
        this.tracks = tracks;
    }

    @Override
    public void setCallback(Music2Callback callback) {
        this.callback = callback;
    }

    @Override
    public void play() throws RemoteException {
        setPlaying(true);
    }

    @Override
    public void pause() throws RemoteException {
        setPlaying(false);
    }

    @Override
    public void next() throws RemoteException {
        index = (index + 1) % tracks.size();
        reportTrack();
    }

    @Override
    public void previous() throws RemoteException {
        index = (index + tracks.size() - 1) % tracks.size();
        reportTrack();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean hasClient() {
        return callback != null;
    }

    /** Player side: tells the client the current track. */
    public void reportTrack() throws RemoteException {
        Music2Callback c = callback;
        if (c != null) {
            String[] t = tracks.get(index);
            c.onTrackInfo(t[0], t[1], Integer.parseInt(t[2]));
        }
    }

    private void setPlaying(boolean on) throws RemoteException {
        playing = on;
        Music2Callback c = callback;
        if (c != null) {
            c.onPlayingChanged(on);
        }
    }
}
