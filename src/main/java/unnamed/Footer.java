package unnamed;

public interface Footer {
    void prepare();
}
