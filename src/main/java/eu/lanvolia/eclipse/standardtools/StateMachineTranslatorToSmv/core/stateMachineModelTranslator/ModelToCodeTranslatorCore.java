/*
 * Turns blocks of a system model into generated files. The constructor loads one FreeMarker
 * template chosen by the output language. Each export method runs blocks through a SysMLSerializer
 * and renders the resulting map into a file in the selected directory. The serializer keeps a
 * running list of errors across calls, so each export compares the error count before and after
 * serializing. It writes only when no new errors appeared and otherwise throws one exception that
 * lists every error collected so far. exportBlocksAsCode clears that list and then calls
 * exportBlockAsCode once per block, while resetErrors lets other callers clear it between runs.
 */
package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator;

import eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator.serializers.SysMLSerializer;
import eu.lanvolia.eclipse.standardtools.utils.core.model.AbstractStateMachineModel;
import eu.lanvolia.eclipse.standardtools.utils.core.model.AbstractSystemModel;

import freemarker.template.Template;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * The class is the main class for the processing of the information and its
 * serialisation.
 * 
 */
public class ModelToCodeTranslatorCore {

    /*----------------------------*/
    /*- Class private attributes -*/
    /*----------------------------*/
    private static final Logger logger = Logger.getLogger(ModelToCodeTranslatorCore.class);

    /**
     * Only the template for the configured output language is loaded by the constructor; the other
     * two stay null and are never used by the export methods for that language.
     */
    private Template templateK2StateMachine;
    private Template templatePyStateMachine;
    private Template templateFeiFile;

    /**
     * Both languages are passed unchanged to every serializeBlock call, and outputLanguage also
     * picks the template, the file extension and whether a file is written at all.
     */
    private SysMLSerializer.SupportedLanguage inputLanguage;
    private FreeMarkerUtil.SupportedLanguage outputLanguage;

    /**
     * Owns the error list shared by every export call on this object, which is why the exports
     * measure errors by count difference.
     */
    private SysMLSerializer sysMLSerializer;

    /**
     * These are assigned only at the end of the constructor, after the serializer has already been
     * given the same two models.
     */
    AbstractSystemModel abstractSystemModel;
    AbstractStateMachineModel abstractStateMachineModel;
    /*----------------------------*/
    /*-- Object Public Methods ---*/
    /*----------------------------*/
    public ModelToCodeTranslatorCore(SysMLSerializer.SupportedLanguage inputLanguage, FreeMarkerUtil.SupportedLanguage outputLanguage, AbstractSystemModel abstractSystemModel, AbstractStateMachineModel abstractStateMachineModel) {

        logger.debug("CHESSModelToCodeTranslatorCore: " + inputLanguage + " " + outputLanguage);

        this.inputLanguage = inputLanguage;
        this.outputLanguage = outputLanguage;

        this.sysMLSerializer = new SysMLSerializer(abstractSystemModel, abstractStateMachineModel);

        // A language other than K2, PYTHON or FEI loads no template, and the export methods then
        // write no file but still return the serialized maps.
        if (outputLanguage.equals(FreeMarkerUtil.SupportedLanguage.K2)) {
            initK2Templates("k2_state_machine_templ.ftl");
        }
        else if (outputLanguage.equals(FreeMarkerUtil.SupportedLanguage.PYTHON)) {
            initPyTemplates("python_state_machine_templ.ftl");
        }
        else if (outputLanguage.equals(FreeMarkerUtil.SupportedLanguage.FEI)) {
            initFeiTemplates("fei_templ.ftl");
        }

        this.abstractStateMachineModel = abstractStateMachineModel;
        this.abstractSystemModel = abstractSystemModel;

    }



    /**
     * Returns the serialized map of each block in input order and reports one unit of work per
     * block to the monitor, so three blocks advance it by three.
     */
    public List<Object> exportBlocksAsCode(
                     List<?> blocksAsClasses
            , String selectedDirectory, TransactionalEditingDomain domain, IProgressMonitor monitor
    ) throws Exception {

        logger.debug("exportBlocksAsCode");
        List<Object> blocks = new ArrayList<Object>();

        // Clearing first means errors left over from earlier runs cannot make this batch fail.
        sysMLSerializer.resetErrors();

        for (Object blockAsClass : blocksAsClasses) {

            // Cancellation is checked only before each block, so files already written for earlier
            // blocks stay on disk.
            if (monitor.isCanceled()) {
                throw new Exception("Generazione codice interrotta");
            }

            String className = abstractSystemModel.getName(blockAsClass);
            logger.debug("export Block "+className+" as Class");
            if (outputLanguage.equals(FreeMarkerUtil.SupportedLanguage.K2)) {
                monitor.subTask("Creazione file "+className+".k2");
            }
            else if (outputLanguage.equals(FreeMarkerUtil.SupportedLanguage.PYTHON)) {
                monitor.subTask("Creazione file "+className+".py");
            }
            // The block name is passed as the file name, so each block gets its own file, for
            // example Pump.k2.
            blocks.add(exportBlockAsCode(blockAsClass, selectedDirectory, className, domain, monitor));
            monitor.worked(1);
        }

        ArrayList<Exception> errors = sysMLSerializer.getErrors();
        logger.debug("Numero errori Esportazione Classi "+errors.size());
        if (!errors.isEmpty()) {
            throwErrorsException("Exporting classes", errors);
        }

        return blocks;

    }

    /**
     * Collects every component of the model into a list under "blocks", together with "modelName"
     * and "fileName", so that one template call renders the whole model into a single file.
     */
    public Map<String, Object> exportFaultyStateMachinesAsCode(Object model
            , String selectedDirectory, String fileNameNoExt, TransactionalEditingDomain domain
            , IProgressMonitor monitor) throws Exception {

        File selectedFolder = new File(selectedDirectory);
        // mkdirs also creates missing parent folders and does nothing harmful when the folder
        // already exists.
        selectedFolder.mkdirs();

        // Earlier errors are not cleared here, so success means the count did not grow. With 2
        // errors before and 2 after, the file is written; with 2 before and 3 after, the method
        // throws an exception listing all 3.
        int numPrevErrors = sysMLSerializer.getErrors().size();
        logger.debug("prev errors: "+numPrevErrors);

        Map<String, Object> serializedModel = new HashMap<String, Object>();
        serializedModel.put("modelName",abstractSystemModel.getName(model));
        serializedModel.put("fileName",fileNameNoExt);

        EList<Map<String, Object>> serializedBlocks = new BasicEList<Map<String, Object>>();

        for (Object blockAsClass : abstractSystemModel.getComponents(model)) {

            Map<String, Object> serializedBlock = sysMLSerializer.serializeBlock(blockAsClass, inputLanguage, outputLanguage, domain);
            String className = abstractSystemModel.getName(blockAsClass);

            serializedBlocks.add(serializedBlock);

            logger.debug("----------------------------------");
            logger.debug("----------------------------------");
            logger.debug("serialized "+className);

        }
        serializedModel.put("blocks",serializedBlocks);

        ArrayList<Exception> errors = sysMLSerializer.getErrors();
        logger.debug("errors: "+errors.size());

        if (numPrevErrors == errors.size()) {
            logger.info("No errors. Export Blocks as "+outputLanguage+" class.");

            // Only FEI output writes a file here; for other languages the model map is returned
            // without rendering.
            if (outputLanguage.equals(FreeMarkerUtil.SupportedLanguage.FEI)) {
                String fileExtension = ".fei";

                Writer out = instantiateFileWriter(selectedDirectory + File.separator + fileNameNoExt + fileExtension);
                try {
                    templateFeiFile.process(serializedModel, out);
                } finally {
                    // Closing in finally releases the file even when template processing throws.
                    out.close();
                }
            }

            return serializedModel;
        } else {
            throwErrorsException("Exporting classes", errors);
            // Reached only for the compiler: the list grew, so it is non-empty and
            // throwErrorsException always throws.
            return null;
        }
    }

    public Map<String, Object> exportBlockAsCode(Object blockAsClass
            , String selectedDirectory, String fileNameNoExt, TransactionalEditingDomain domain
            , IProgressMonitor monitor) throws Exception {

        File selectedFolder = new File(selectedDirectory);
        selectedFolder.mkdirs();

        int numPrevErrors = sysMLSerializer.getErrors().size();
        logger.debug("prev errors: "+numPrevErrors);

        Map<String, Object> serializedBlock = sysMLSerializer.serializeBlock(blockAsClass, inputLanguage, outputLanguage, domain);
        String className = abstractSystemModel.getName(blockAsClass);

        logger.debug("----------------------------------");
        logger.debug("----------------------------------");
        logger.debug("serialized "+className);

        ArrayList<Exception> errors = sysMLSerializer.getErrors();

        // A null file name falls back to the block's own name, the case used by
        // exportBlocksAsCode.
        fileNameNoExt = fileNameNoExt != null ? fileNameNoExt : className;
        logger.debug("errors: "+errors.size());

        if (numPrevErrors == errors.size()) {
            logger.info("No errors. Export Block "+className+" as "+outputLanguage+" class.");

            // K2 renders to .k2 and PYTHON to .py; with FEI output this method writes nothing and
            // only returns the map.
            if (outputLanguage.equals(FreeMarkerUtil.SupportedLanguage.K2)) {
                String fileExtension = ".k2";

                Writer out = instantiateFileWriter(selectedDirectory + File.separator + fileNameNoExt + fileExtension);
                try {
                    templateK2StateMachine.process(serializedBlock, out);
                } finally {
                    out.close();
                }
            }
            else if (outputLanguage.equals(FreeMarkerUtil.SupportedLanguage.PYTHON)) {
                String fileExtension = ".py";

                Writer out = instantiateFileWriter(selectedDirectory + File.separator + fileNameNoExt + fileExtension);
                try {
                    templatePyStateMachine.process(serializedBlock, out);
                } finally {
                    out.close();
                }
            }


            return serializedBlock;

        } else {
            throwErrorsException("Exporting class", errors);
            // Never reached, because the error count grew and the call above therefore always
            // throws.
            return null;
        }
    }

    /**
     * Returns quietly on an empty list. Otherwise it prints each stack trace and throws one
     * exception whose message has a "- " line per error message.
     */
    private void throwErrorsException(String process, ArrayList<Exception> errors) throws Exception {
        if (errors.isEmpty()) {
            return;
        }

        String message = "In "+process+", the following errors were found: \n";
        for (Exception error : errors) {
            error.printStackTrace();
            message = message.concat("- "+error.getMessage()+ "\n");
        }

        throw new Exception(message);

    }

    private Writer instantiateFileWriter(String filePath) throws IOException {

        logger.debug("filePath: '" + filePath+"'");
        File file = new File(filePath);
        // createNewFile leaves an existing file in place, but the FileOutputStream opened next
        // truncates it, so an earlier output with the same name is overwritten.
        file.createNewFile();
        FileOutputStream fileOutputStream = new FileOutputStream(filePath);
        // Output is always UTF-8 whatever the platform default, and the caller must close the
        // returned writer.
        return new OutputStreamWriter(fileOutputStream, "UTF-8");

    }

    /**
     * Each init builds a fresh FreeMarkerUtil and loads the named template for its own language
     * into the matching field.
     */
    private void initK2Templates(String templateName) {
        logger.debug("initK2Templates");
        FreeMarkerUtil freeMarkerUtil = new FreeMarkerUtil();
        this.templateK2StateMachine = freeMarkerUtil.init(templateName, FreeMarkerUtil.SupportedLanguage.K2);
    }


    private void initPyTemplates(String templateName) {
        logger.debug("initPyTemplates");
        FreeMarkerUtil freeMarkerUtil = new FreeMarkerUtil();
        this.templatePyStateMachine = freeMarkerUtil.init(templateName, FreeMarkerUtil.SupportedLanguage.PYTHON);
    }

    private void initFeiTemplates(String templateName) {
        logger.debug("initPyTemplates");
        FreeMarkerUtil freeMarkerUtil = new FreeMarkerUtil();
        this.templateFeiFile = freeMarkerUtil.init(templateName, FreeMarkerUtil.SupportedLanguage.FEI);
    }

    /**
     * Needed by callers that use exportBlockAsCode or exportFaultyStateMachinesAsCode directly,
     * since those methods never clear the shared error list themselves.
     */
    public void resetErrors() {
        sysMLSerializer.resetErrors();
    }
}
