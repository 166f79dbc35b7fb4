package unnamed;

public interface Item {
    boolean isConstant();
}
