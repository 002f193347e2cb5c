// Stand-in for the host IDE's module list: the folders' sub-folders and .rb files, with their defs.
package net.sourceforge.marathon.ruby;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import net.sourceforge.marathon.runtime.api.Argument;
import net.sourceforge.marathon.runtime.api.Function;
import net.sourceforge.marathon.runtime.api.Module;

import org.jrubyparser.Parser;
import org.jrubyparser.ast.ArgumentNode;
import org.jrubyparser.ast.DefnNode;
import org.jrubyparser.ast.INameNode;
import org.jrubyparser.ast.Node;
import org.jrubyparser.parser.ParserConfiguration;

public class ModuleList {

    private final Module top = new Module("");

    public ModuleList(Object interpreter, String[] folders) {
        for (String folder : folders) {
            File[] files = new File(folder).listFiles();
            if (files != null) {
                addEntries(top, files);
            }
        }
    }

    public Module getTop() {
        return top;
    }

    private static void addEntries(Module parent, File[] files) {
        for (File file : files) {
            if (file.isDirectory()) {
                Module module = new Module(file.getName());
                addEntries(module, file.listFiles());
                parent.getChildren().add(module);
            } else if (file.getName().endsWith(".rb")) {
                Module module = new Module(file.getName().substring(0, file.getName().length() - 3));
                try (Reader reader = new FileReader(file)) {
                    addFunctions(module, new Parser().parse(file.getName(), reader, new ParserConfiguration()));
                } catch (IOException | RuntimeException e) {
                    // A file that does not read or parse adds no functions.
                }
                parent.getChildren().add(module);
            }
        }
    }

    private static void addFunctions(Module module, Node node) {
        if (node instanceof DefnNode) {
            DefnNode defn = (DefnNode) node;
            Function function = new Function(defn.getName());
            for (Node arg : defn.getArgs().childNodes()) {
                for (Node name : arg.childNodes()) {
                    if (name instanceof ArgumentNode || name instanceof INameNode) {
                        function.getArguments().add(new Argument(((INameNode) name).getName()));
                    }
                }
            }
            module.getFunctions().add(function);
        }
        for (Node child : node.childNodes()) {
            addFunctions(module, child);
        }
    }
}
