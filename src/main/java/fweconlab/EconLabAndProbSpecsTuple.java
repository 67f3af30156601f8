package fweconlab;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

// The lab spec lines and the problems of one module of a specs file.  Each problem is its title, its "!!" spec
// lines and, last, the text for the student.
public class EconLabAndProbSpecsTuple {
	public String[] strLabSpecs;
	public String[][] strProbSpecs;

	// A specs file holds one or more modules:
	//   MODULE <name>
	//   !! <n> <name> <values>        lab spec lines
	//   PROBLEM <title>
	//   !! <n> <name> <value>         the problem's spec lines
	//   text lines for the student
	// Lines starting with # are comments.
	public static class EconLabAndProbSpecsUtility {
		public static EconLabAndProbSpecsTuple readAndProcessFile(String strFilePath, String strModuleName) {
			List<String> strLines;
			try {
				strLines = Files.readAllLines(Paths.get(strFilePath), StandardCharsets.UTF_8);
			} catch (IOException exc) {
				throw new UncheckedIOException(exc);
			}
			List<String> strLabSpecs = new ArrayList<String>();
			List<List<String>> strProblems = new ArrayList<List<String>>();
			List<String> strProblem = null;
			String strText = null;
			boolean bModuleFound = false;
			boolean bInModule = false;
			for (String strLine : strLines) {
				String strTrimmed = strLine.trim();
				if (strTrimmed.startsWith("#")) {
					continue;
				}
				if (strTrimmed.startsWith("MODULE ")) {
					addProblem(strProblems, strProblem, strText);
					strProblem = null;
					bInModule = strTrimmed.substring(7).trim().equals(strModuleName);
					bModuleFound |= bInModule;
				} else if (!bInModule) {
					continue;
				} else if (strTrimmed.startsWith("PROBLEM ")) {
					addProblem(strProblems, strProblem, strText);
					strProblem = new ArrayList<String>();
					strProblem.add(strTrimmed.substring(8).trim());
					strText = null;
				} else if (strTrimmed.startsWith("!!")) {
					(strProblem == null ? strLabSpecs : strProblem).add(strTrimmed);
				} else if (strProblem != null) {
					strText = (strText == null) ? strTrimmed : strText + "\n" + strTrimmed;
				}
			}
			addProblem(strProblems, strProblem, strText);
			if (!bModuleFound) {
				throw new IllegalArgumentException("Module " + strModuleName + " not found in " + strFilePath);
			}
			EconLabAndProbSpecsTuple tuple = new EconLabAndProbSpecsTuple();
			tuple.strLabSpecs = strLabSpecs.toArray(new String[0]);
			tuple.strProbSpecs = new String[strProblems.size()][];
			for (int i = 0; i < strProblems.size(); i++) {
				tuple.strProbSpecs[i] = strProblems.get(i).toArray(new String[0]);
			}
			return tuple;
		}

		private static void addProblem(List<List<String>> strProblems, List<String> strProblem, String strText) {
			if (strProblem != null) {
				strProblem.add(strText == null ? "" : strText.trim());
				strProblems.add(strProblem);
			}
		}
	}
}
