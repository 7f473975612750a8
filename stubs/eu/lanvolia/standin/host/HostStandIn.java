// Host stand-in: the start. Runs the translator on a model file, as the modelling host's commands would.
package eu.lanvolia.standin.host;

import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.FreeMarkerUtil;
import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.ModelToCodeTranslatorCore;
import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.serializers.SysMLSerializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;

public class HostStandIn {

	/** Arguments: model file, K2|PYTHON|FEI, output directory. Prints each file written. */
	public static void main(String[] args) {
		if (args.length != 3 || !Set.of("K2", "PYTHON", "FEI").contains(args[1])) {
			System.err.println("usage: HostStandIn <model file> <K2|PYTHON|FEI> <output dir>");
			System.exit(2);
		}
		try {
			for (String path : run(args[0], args[1], args[2])) {
				System.out.println(path);
			}
		} catch (Exception e) {
			System.err.println(e.getMessage() != null ? e.getMessage() : e.toString());
			System.exit(1);
		}
	}

	/**
	 * Reads the model file and exports it: K2 and PYTHON one file per block, FEI one file for the
	 * model, named after it.
	 *
	 * @return the paths of the files written
	 */
	public static List<String> run(String modelFile, String language, String outDir) throws Exception {
		FreeMarkerUtil.SupportedLanguage outputLanguage = FreeMarkerUtil.SupportedLanguage.valueOf(language);
		ModelFile model = ModelFile.read(modelFile);
		ModelToCodeTranslatorCore translator = new ModelToCodeTranslatorCore(SysMLSerializer.SupportedLanguage.CLEAN_C,
				outputLanguage, model, model);
		List<String> written = new ArrayList<>();
		if (outputLanguage == FreeMarkerUtil.SupportedLanguage.FEI) {
			String modelName = model.getName(model.getModel());
			translator.exportFaultyStateMachinesAsCode(model.getModel(), outDir, modelName, null,
					new NullProgressMonitor());
			written.add(outDir + File.separator + modelName + ".fei");
		} else {
			List<Object> blocks = model.getComponents(model.getModel());
			translator.exportBlocksAsCode(blocks, outDir, null, new NullProgressMonitor());
			String extension = outputLanguage == FreeMarkerUtil.SupportedLanguage.K2 ? ".k2" : ".py";
			for (Object block : blocks) {
				written.add(outDir + File.separator + model.getName(block) + extension);
			}
		}
		return written;
	}
}
