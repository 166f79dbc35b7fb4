package unnamed;

public interface Timer {
}
