/*
 * Plain object with one public string field, Value, which starts as null.
 */
package co.eldador.app.utilities;

public class DummyBody {

    public String Value = null;

    public DummyBody() {
        super();
    }
}
