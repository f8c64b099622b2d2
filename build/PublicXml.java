import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes values/public.xml from R.java, so that aapt gives every resource the id that R.java names:
 * a public entry for each field outside styleable, and an id item for each id.
 * Usage: java build/PublicXml.java R.java out/values/public.xml
 */
public class PublicXml {
    public static void main(String[] args) throws Exception {
        Pattern typeLine = Pattern.compile("static final class (\\w+)");
        Pattern fieldLine = Pattern.compile("static final int (\\w+) = (\\d+);");
        StringBuilder xml = new StringBuilder("<resources>\n");
        String type = null;
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            Matcher m = typeLine.matcher(line);
            if (m.find()) {
                type = m.group(1);
            } else if ((m = fieldLine.matcher(line)).find() && !type.equals("styleable")) {
                if (type.equals("id")) {
                    xml.append(String.format("<item type=\"id\" name=\"%s\"/>%n", m.group(1)));
                }
                xml.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
                        type, m.group(1), Integer.parseInt(m.group(2))));
            }
        }
        Path out = Path.of(args[1]);
        Files.createDirectories(out.getParent());
        Files.writeString(out, xml.append("</resources>\n"));
    }
}
