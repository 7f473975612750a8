package eu.lanvolia.eclipse.standardtools.StateMachineTranslatorToSmv.core.stateMachineModelTranslator;

import freemarker.template.Configuration;
import freemarker.template.Template;

import org.apache.log4j.Logger;

/**
 * Loads the FreeMarker templates of the output languages from the classpath.
 */
public class FreeMarkerUtil {

	public enum SupportedLanguage {K2, PYTHON, FEI}

	private static final Logger logger = Logger.getLogger(FreeMarkerUtil.class);

	/**
	 * Returns the named template, read as UTF-8 from the root of the classpath; a template that is
	 * missing or does not parse throws.
	 */
	public Template init(String templateName, SupportedLanguage language) {
		logger.debug("init " + language + " template " + templateName);
		Configuration configuration = new Configuration(Configuration.VERSION_2_3_34);
		configuration.setClassForTemplateLoading(FreeMarkerUtil.class, "/");
		configuration.setDefaultEncoding("UTF-8");
		try {
			return configuration.getTemplate(templateName);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot load the " + language + " template " + templateName, e);
		}
	}
}
