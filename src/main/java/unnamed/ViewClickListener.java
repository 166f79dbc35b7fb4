package unnamed;

import android.view.View;

import com.thunder.uddoktaludo.MainActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int id;

    public ViewClickListener(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: // The retry button
                new MainActionRunnable(this.activity, 10).run();
                return;
        }
    }
}
