package auth.admin;

/**
 * One smart-card configuration file: its name and its text.
 */
public
class SmartCardConfigFile {
    String name;
    String text;

    public SmartCardConfigFile(String name, String text) {
	this.name = name;
	this.text = text;
    }

    /* accessors */
    public String getName() {
	return name;
    }
    public String getText() {
	return text;
    }

}
