package unnamed;

public interface Header {
}
