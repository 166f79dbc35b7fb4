package unnamed;

public interface Cache {
}
