package unnamed;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.thunder.uddoktaludo.MainActivity;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int id;

    public PositiveClickListener(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.id) {
            case 0: // Allow: ask Android for the notification permission
                ActivityCompat.requestPermissions(this.activity, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 100);
                return;
        }
    }
}
