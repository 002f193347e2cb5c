/*
 * Shows CSV content in an editable table behind the IEditor interface. setText parses text with
 * opencsv into a list of rows that feeds the header helper and the table model, and getText writes
 * those rows back out. The editor listens to its own model and selection: each model change marks
 * it dirty and queues content-change notifications on the event thread, and each settled selection
 * updates the status bar. Key bindings send row add, duplicate and delete to action objects that
 * hold this editor.
 */
package unnamed;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.CSVWriter;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.BadLocationException;

import net.sourceforge.marathon.editor.IContentChangeListener;
import net.sourceforge.marathon.editor.IEditor;
import net.sourceforge.marathon.editor.IEditor.IGutterListener;
import net.sourceforge.marathon.editor.ISearchDialog;
import net.sourceforge.marathon.editor.IStatusBar;
import net.sourceforge.marathon.runtime.api.OSUtils;

public class CsvEditor implements ListSelectionListener, TableModelListener, IEditor {
  /**
   * valueChanged uses this without a null check, so setStatusBar must run before the first settled
   * selection event.
   */
  private IStatusBar statusBar;

  private boolean dirty;

  /**
   * Listeners are stored under their class, which lets tableChanged pull out just the
   * content-change ones.
   */
  private EventListenerList listenerList = new EventListenerList();

  private HashMap data = new HashMap();

  JTable table;

  private JScrollPane scrollPane;

  /**
   * Its rows list is what getText writes and what setText replaces whole.
   */
  CsvTableModel model = new CsvTableModel();

  /**
   * Given to the table at construction and refreshed from the parsed lines on each setText.
   */
  private CsvHeaderHelper columnHelper;

  public CsvEditor() {
    model.addTableModelListener(this);
    this.columnHelper = new CsvHeaderHelper();
    table = new CsvTable(model, columnHelper);
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    table.getSelectionModel().addListSelectionListener(this);
    scrollPane = new JScrollPane(table);
    table.addKeyListener(new CsvKeyListener(this));
    // Each action is stored in the action map under a name that the input map links to a
    // keystroke; the two strings must match for the key to fire.
    Action action = new NewRowAction(this);
    table.getActionMap().put("NEW_ROW", action);
    table.getInputMap().put(OSUtils.parseKeyStroke("^S+="), "NEW_ROW");

    action = new DuplicateRowAction(this);
    table.getActionMap().put("DUPLICATE", action);
    table.getInputMap().put(OSUtils.parseKeyStroke("^+="), "DUPLICATE");

    action = new DeleteRowAction(this);
    table.getActionMap().put("DELETE", action);
    // getInputMap() is the map used while the table itself has focus, so Backspace deletes only
    // then.
    table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "DELETE");
  }

  public void setStatusBar(IStatusBar statusBar) {
    this.statusBar = statusBar;
  }

  public void startInserting() {

  }

  public void stopInserting() {

  }

  public void insertScript(String script) {

  }

  public void addKeyBinding(String keyStroke, ActionListener action) {

  }

  public void highlightLine(int line) {

  }

  public boolean isEditable() {
    return true;
  }

  public int getSelectionStart() {
    return 0;
  }

  public int getSelectionEnd() {
    return 0;
  }

  public void undo() {

  }

  public void redo() {

  }

  public void cut() {

  }

  public void copy() {

  }

  public void paste() {

  }

  public boolean canUndo() {
    return false;
  }

  public boolean canRedo() {
    return false;
  }

  public void clearUndo() {

  }

  /**
   * tableChanged also calls this, setting it to true on every model event.
   */
  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  public boolean isDirty() {
    return dirty;
  }

  public void addCaretListener(CaretListener listener) {
    listenerList.add(CaretListener.class, listener);
  }

  public void refresh() {

  }

  public void addContentChangeListener(IContentChangeListener listener) {
    listenerList.add(IContentChangeListener.class, listener);
  }

  public int getCaretLine() {
    return 0;
  }

  public void setCaretLine(int caretLine) {

  }

  public Component getComponent() {
    return scrollPane;
  }

  public void closeSearch() {

  }

  public int find(String searchText, boolean fwd, boolean regEx, boolean wrapSearch, boolean wholeWord, boolean matchCase, boolean ignoreWhiteSpace) {
    return 0;
  }

  public int replaceFind(String searchText, String replacement, boolean fwd, boolean regEx, boolean wrapSearch, boolean wholeWord, boolean matchCase, boolean ignoreWhiteSpace) {
    return 0;
  }

  public void replace(String searchText, String replacement, boolean fwd, boolean regEx, boolean wrapSearch, boolean wholeWord, boolean matchCase, boolean ignoreWhiteSpace) {

  }

  public void replaceAll(String searchText, String replacement, boolean regEx, boolean wholeWord, boolean matchCase) {

  }

  public void find(int location) {

  }

  public void showSearchDialog(ISearchDialog dialog) {

  }

  public void addGutterListener(IGutterListener gutterListener) {

  }

  public Object getData(String key) {
    return data.get(key);
  }

  public void setData(String key, Object value) {
    data.put(key, value);
  }

  public void setCaretPosition(int pos) {

  }

  public int getCaretPosition() {
    return 0;
  }

  /**
   * Writes every model row, including the first parsed line, because setText stores all lines as
   * rows; content loaded by setText comes back in opencsv's default separator and quoting.
   */
  public String getText() {
    StringWriter out = new StringWriter();
    CSVWriter writer = null;
    try {
      writer = new CSVWriter(out);
      writer.writeAll(model.rows);
      return out.toString();
    } finally {
      try {
        writer.close();
      } catch (IOException e) {
      }
    }
  }

  /**
   * Parses all lines at once. Empty content or any failure shows a modal message over the scroll
   * pane and then rethrows as a RuntimeException; a failure before the assignment keeps the old
   * rows. An empty string, for example, gives no lines, and the message ends in Invalid data file.
   */
  public void setText(String content) {
    CSVReader reader = null;
    try {
      reader = new CSVReader(new StringReader(content));
      List lines = reader.readAll();
      if (lines == null || lines.size() == 0)
        throw new Exception("Invalid data file");
      // Headers are taken from the same lines before those lines become the model's rows.
      columnHelper.setHeaders(lines);
      model.rows = lines;
      // This reaches tableChanged, so loading content also marks the editor dirty and notifies
      // content listeners.
      model.fireTableStructureChanged();
    } catch (Exception e) {
      JOptionPane.showMessageDialog(scrollPane, "Error in opening a CSV file: " + e.getMessage());
      throw new RuntimeException(e);
    } finally {
      try {
        reader.close();
      } catch (IOException ignore) {
      }
    }
  }

  public void setMode(String mode) {

  }

  public void setEnabled(boolean enabled) {
  }

  public int getLineOfOffset(int startOffset) throws BadLocationException {
    return 0;
  }

  public int getLineStartOffset(int line) throws BadLocationException {
    return 0;
  }

  public int getLineEndOffset(int line) throws BadLocationException {
    return 0;
  }

  public void setFocus() {

  }

  public void setMenuItems(JMenuItem[] menuItems) {
  }

  public void toggleInsertMode() {

  }

  public void setEditable(boolean enabled) {

  }

  /**
   * Skips events that are still adjusting during a drag. The settled event reports 1-based
   * positions: row 0, column 2 shows as 1, 3, and no selection (-1, -1) shows as 0, 0.
   */
  public void valueChanged(ListSelectionEvent e) {
    if (e.getValueIsAdjusting()) {
      return;
    }
    statusBar.setCaretLocation(table.getSelectedRow() + 1, table.getSelectedColumn() + 1);
  }

  public void tableChanged(TableModelEvent e) {
    setDirty(true);
    IContentChangeListener[] listeners = (IContentChangeListener[]) listenerList.getListeners(IContentChangeListener.class);
    for (IContentChangeListener listener : listeners) {
      // Each listener gets its own notifier queued on the event thread, so listeners run after the
      // model has finished firing rather than inside it.
      SwingUtilities.invokeLater(new ContentChangeNotifier(listener));
    }
  }
}
