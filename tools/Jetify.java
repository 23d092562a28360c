import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Build step (run by tools/res.sh): rewrites the old support-library references of the given AARs to androidx with
 * the served jetifier. Arguments: pairs of input and output AAR; an AAR that needs no change is not written.
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        // Arguments must come in pairs; an odd count makes args[i + 1] throw
        // ArrayIndexOutOfBoundsException before anything is written.
        for (int i = 0; i < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                .transform(files, false);
    }
}
