/*
 * Holds a key fixed at construction, plus a value, its class and a display name that callers fill
 * in later through the setters.
 */
package ge.myvideo.tv.library.model2;

public class KeyValueHolder {

    private String key;
    private Object value;
    private Class type;
    private String name;

    public KeyValueHolder(String key) {
        this.key = key;
    }

    public final void setValue(Object obj) {
        this.value = obj;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setType(Class cls) {
        this.type = cls;
    }
}
