// Stand-in for Minecraft's MutableComponent. A translation key is looked up in the
// assets/<namespace>/lang/en_us.json files of the class path's folders, its arguments formatted in;
// a key found nowhere shows itself.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<String, String> language;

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

    public MutableComponent append(String sibling) {
        return append(Component.literal(sibling));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style.addAll(Arrays.asList(formats));
        return this;
    }

    public List<ChatFormatting> getStyle() {
        return style;
    }

    @Override
    public MutableComponent plainCopy() {
        return new MutableComponent(text, args, translate);
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        String pattern = translate ? language().get(text) : null;
        if (pattern == null) {
            out.append(text);
        } else {
            Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
            out.append(String.format(pattern, shown));
        }
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL assets : Collections.list(MutableComponent.class.getClassLoader().getResources("assets"))) {
                    try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(assets.toURI()))) {
                        for (Path namespace : namespaces) {
                            Path file = namespace.resolve("lang/en_us.json");
                            if (Files.isRegularFile(file)) {
                                try (Reader reader = Files.newBufferedReader(file)) {
                                    language.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return language;
    }
}
