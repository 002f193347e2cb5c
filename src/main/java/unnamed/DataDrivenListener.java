/*
 * Carries out the data-driven conversion when the dialog's button is pressed: it asks for a CSV
 * file, points the data model at it, runs the generator, writes the generated rows and pushes the
 * new script to the editor window. Any failure is printed and shown in an error box, and the
 * dialog stays open.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import au.com.bytecode.opencsv.CSVWriter;

final class DataDrivenListener implements ActionListener {

	private DataDrivenDialog parent;

	DataDrivenListener(DataDrivenDialog dialog) {
	    parent = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
	    try {
	        // An empty constants list is rejected up front, with the message naming either the
	        // data loop or the data driven test.
	        if (parent.constantsList.getSize() <= 0) {
	            String mode = "data driven test";
	            if (parent.dialogType == DialogType.DATA_LOOP) {
	                mode = "data loop";
	            }
	            throw new ScriptException("No constants selected. Can't create a " + mode, null);
	        }

	        String dataFile = null;
	        String marathonDataDir = System.getProperty("marathon.data.dir");
	        JFileChooser fileChooser = new JFileChooser(marathonDataDir);
	        fileChooser.setDialogTitle("Select a File to Save CSV Data");
	        if (fileChooser.showDialog(parent, "Select") == JFileChooser.APPROVE_OPTION) {
	            // The chooser starts in marathon.data.dir, and the choice is made canonical and
	            // given a .csv suffix when missing, so /proj/data/users becomes
	            // /proj/data/users.csv; cancelling leaves dataFile null and nothing happens.
	            dataFile = fileChooser.getSelectedFile().getCanonicalFile().getPath();
	            if (!dataFile.endsWith(".csv")) {
	                dataFile = dataFile + ".csv";
	            }
	        }

	        boolean generated = false;
	        if (dataFile != null) {
	            String dataRoot = new File(System.getProperty("marathon.data.dir")).getCanonicalPath();
	            String relPath = dataFile;
	            // Files under the data directory are stored relative to it: with root /proj/data,
	            // /proj/data/users.csv becomes users.csv, while files elsewhere keep their
	            // absolute path.
	            if (dataFile.startsWith(dataRoot + File.separator)) {
	                relPath = dataFile.substring(dataRoot.length() + 1);
	            }
	            // The path is set before refactor runs so the generator works with the chosen
	            // file.
	            parent.dataModel.setPath(relPath);
	            GenerationResult result = parent.generator.refactor(parent.dialogType, parent.dataModel);
	            CSVWriter writer = new CSVWriter(new FileWriter(dataFile));
	            writer.writeAll(Arrays.asList(result.data));
	            writer.close();
	            parent.window.fileUpdated(new File(dataFile));
	            parent.window.updateScript(result.script);
	            generated = true;
	        }
	        if (generated) {
	            parent.dispose();
	        }
	    }
	    catch (Exception ex) {
	        ex.printStackTrace();
	        JOptionPane.showMessageDialog(parent, "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	    }
	}

}
