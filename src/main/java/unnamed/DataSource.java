package unnamed;

import java.util.List;

public interface DataSource {
    Header getHeader();

    Footer getFooter();

    Timer getTimer();

    Listener getListener();

    List getValues();

    boolean isEmpty();
}
