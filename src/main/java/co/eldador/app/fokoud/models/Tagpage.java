/*
 * Tag entry with an id, a name and a rank, all read-only. It prints as the name with a leading
 * "#", and compareRanks puts higher ranks first.
 */
package co.eldador.app.fokoud.models;

public class Tagpage implements RestObject {

    private String id;
    private String name;
    private int rank;

    public String getId() {
        return id;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public static int compareRanks(Tagpage first, Tagpage second) {
        // For ranks 5 and 2, this returns 2 - 5 = -3, so the rank-5 tag sorts first.
        return second.rank - first.rank;  // Descending by rank.
    }

    @Override
    public String toString() {
        // A null name prints as "#null", because %s formats null as "null".
        return String.format("#%s", getName());
    }

    @Override
    public void afterConversionFromJson() {

    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
