/*
 * A model with no fields of its own: every instance equals every other, hashes to 0 and always
 * prints the same text.
 */
package cloud;

/**
 * Space allocation model.
 */
public final class SpaceAllocation extends CloudModel {

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpaceAllocation)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "SpaceAllocation{used=null, total=null}";
    }
}
