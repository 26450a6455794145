// Minecraft stand-in. A key is looked up in the assets/*/lang/en_us.json
// files of the class path's folders, its arguments formatted in; a key found nowhere shows itself.
package net.minecraft.network.chat;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import com.google.gson.Gson;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    static {
        try {
            for (URL assets : Collections.list(MutableComponent.class.getClassLoader().getResources("assets"))) {
                try (Stream<Path> files = Files.find(Path.of(assets.toURI()), 3, (path, attributes) -> path.endsWith("lang/en_us.json"))) {
                    for (Path file : files.toList()) {
                        LANGUAGE.putAll(new Gson().fromJson(Files.readString(file), Map.class));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private final String text;
    private final Object[] args;
    private final boolean translate;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text, Object[] args, boolean translate) {
        this.text = text;
        this.args = args;
        this.translate = translate;
    }

    public MutableComponent append(String sibling) { return append(new MutableComponent(sibling, new Object[0], false)); }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style.addAll(Arrays.asList(formats));
        return this;
    }

    /**
     * Gives a plain list of formats where the game gives a Style object.
     */
    public List<ChatFormatting> getStyle() { return style; }

    @Override
    public MutableComponent plainCopy() { return new MutableComponent(text, args, translate); }

    @Override
    public String getString() {
        String pattern = translate ? LANGUAGE.get(text) : null;
        StringBuilder out = new StringBuilder(pattern == null ? text
                : String.format(pattern, Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray()));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }
}
