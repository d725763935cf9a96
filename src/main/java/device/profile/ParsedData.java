package device.profile;

import java.util.HashMap;

public class ParsedData {

    public int status;
    public String name;
    public HashMap<String, String> map;
    public String token;

    public ParsedData(HashMap<String, String> map, String token, int status, String name, short version) {
        this.map = map;
        this.token = token;
        this.status = status;
        this.name = name;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
