/*
 * Turns a span of Ruby script source into one of three edits: an extracted method and a call that
 * replaces the span, a test rewritten to read its literals from a data file, or the span wrapped
 * in a data loop. parseSelection must run first: it parses the whole script into scriptNode,
 * validates the span, and builds a plan of parameters, a return variable and literal constants.
 * refactor then reads scriptNode and the offsets, which parseSelection may have moved, and prints
 * new AST nodes back to source text. Helpers search the AST with stateful matchers through one
 * pre-order walk, findNodes.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.sourceforge.marathon.ruby.ModuleList;
import net.sourceforge.marathon.ruby.RubyScriptModel;
import net.sourceforge.marathon.runtime.api.Argument;
import net.sourceforge.marathon.runtime.api.Constants;
import net.sourceforge.marathon.runtime.api.Module;

import org.jrubyparser.LocalStaticScope;
import org.jrubyparser.Parser;
import org.jrubyparser.SourcePosition;
import org.jrubyparser.ast.ArgsNode;
import org.jrubyparser.ast.ArgumentNode;
import org.jrubyparser.ast.ArrayNode;
import org.jrubyparser.ast.BlockNode;
import org.jrubyparser.ast.ClassNode;
import org.jrubyparser.ast.DRegexpNode;
import org.jrubyparser.ast.DStrNode;
import org.jrubyparser.ast.DVarNode;
import org.jrubyparser.ast.DXStrNode;
import org.jrubyparser.ast.DefnNode;
import org.jrubyparser.ast.FCallNode;
import org.jrubyparser.ast.ILiteralNode;
import org.jrubyparser.ast.INameNode;
import org.jrubyparser.ast.IterNode;
import org.jrubyparser.ast.ListNode;
import org.jrubyparser.ast.LocalAsgnNode;
import org.jrubyparser.ast.LocalVarNode;
import org.jrubyparser.ast.MethodNameNode;
import org.jrubyparser.ast.ModuleNode;
import org.jrubyparser.ast.NewlineNode;
import org.jrubyparser.ast.NilNode;
import org.jrubyparser.ast.Node;
import org.jrubyparser.ast.RegexpNode;
import org.jrubyparser.ast.ReturnNode;
import org.jrubyparser.ast.RootNode;
import org.jrubyparser.ast.StrNode;
import org.jrubyparser.ast.VCallNode;
import org.jrubyparser.lexer.SyntaxException;
import org.jrubyparser.parser.ParserConfiguration;
import org.jrubyparser.parser.ParserConfiguration.SyntaxGathering;

public final class ExtractFunctionRefactoring implements Refactoring {
	/**
	 * Shared placeholder position for every synthesized node; those nodes have no place in the
	 * original source.
	 */
	private static final SourcePosition defaultPosition = new SourcePosition();
	private final String source;
	/**
	 * Set only on the test-method path of parseSelection and otherwise stays 0.
	 */
	private int startLine;
	/**
	 * Package-visible so isInSelection can read the span; parseSelection may overwrite it together
	 * with endOffset.
	 */
	int startOffset;
	int endOffset;
	/**
	 * Full-script AST kept from parseSelection; refactor and most helpers walk it, so they fail on
	 * null if parseSelection has not run.
	 */
	private Node scriptNode;

	public ExtractFunctionRefactoring(String source, int startOffset,
			int endOffset) {
		this.source = source;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
	}

	@Override
	final public Function parseSelection(int dialogType)
			throws ScriptException {
		// An empty or reversed span is rejected except for the test-method dialog, which ignores
		// the span and uses the test body instead.
		if (startOffset >= endOffset) {
			if (dialogType != DialogType.TEST_METHOD) {
				throw new ScriptException("Invalid selection", null);
			}
		}
		Parser parser = new Parser();
		String replacedSource;
		List<Node> extractedNodes;
		List<Node> selectedVariables;
		List<Node> capturedNodes;
		try {
			ParserConfiguration config = new ParserConfiguration();
			config.setSyntax(SyntaxGathering.ALL);
			scriptNode = parser.parse("script", new StringReader(source), config);
			// Exactly one test definition must exist; its body's offsets replace the caller's
			// span, so later steps and the getters see the body.
			if (dialogType == DialogType.TEST_METHOD) {
				List<Node> testDefns = findNodes(scriptNode, new TestDefinitionMatcher());
				int size = testDefns.size();
				if (size == 0) {
					throw new ScriptException("No test method found in the source", null);
				}
				if (size > 1) {
					throw new ScriptException("More than one test method in the source", null);
				}
				Node body;
				if ((body = ((DefnNode) testDefns.get(0)).getBody()) == null) {
					throw new ScriptException("Nothing to refactor", null);
				}
				SourcePosition pos = body.getPosition();
				startOffset = pos.getStartOffset();
				endOffset = pos.getEndOffset();
				startLine = pos.getStartLine();
				replacedSource = source.substring(startOffset, endOffset);
			} else {
				replacedSource = source.substring(startOffset, endOffset);
			}
			// The selected text is parsed on its own to check for constructs that cannot be moved
			// into a method body; each failing check stops with its own message.
			Node node = parser.parse("selection", new StringReader(
					replacedSource), config);
			extractedNodes = findNodes(node, new TypeFilter(DefnNode.class));
			if (extractedNodes.size() != 0) {
				throw new ScriptException(
						"Selection can't contain method definition", null);
			}
			extractedNodes = findNodes(node, new TypeFilter(ClassNode.class));
			if (extractedNodes.size() != 0) {
				throw new ScriptException(
						"Selection can't contain class definition", null);
			}
			extractedNodes = findNodes(node, new TypeFilter(ModuleNode.class));
			if (extractedNodes.size() != 0) {
				throw new ScriptException(
						"Selection can't contain module definition", null);
			}
			extractedNodes = findNodes(node, new TypeFilter(DStrNode.class));
			if (extractedNodes.size() != 0) {
				throw new ScriptException(
						"Selection can't contain string interpolation", null);
			}
			// A selection made only of whitespace or comments parses to no body (or a nil one).
			if (((RootNode)node).getBody() == null || ((RootNode)node).getBody() instanceof NilNode) {
				throw new ScriptException("No refactorable code is selected", null);
			}
			// The first matcher's results feed the next one, so this order is required; the
			// assigned list becomes parameters, the referenced list becomes the return variable
			// and the captured nodes become constants.
			selectedVariables = findNodes(scriptNode, new LocalAssignFilter(
					this));
			List<Node> assigned = findNodes(scriptNode, new ShadowedNameFilter(this,
					selectedVariables));
			List<Node> referenced = findNodes(scriptNode, new CandidateNameFilter(
					this, selectedVariables));
			capturedNodes = findNodes(scriptNode, new StringLiteralFilter(this));
			ScriptFunction plan = new ScriptFunction();
			addVariables(plan, assigned);
			setAssignedVariable(plan, referenced);
			addCaptureEntries(plan, capturedNodes);
			return plan;
		} catch (SyntaxException e) {
			// scriptNode is assigned only after the whole script parses, so a non-null value means
			// the later parse of the selection failed.
			if (scriptNode != null) {
				throw new ScriptException("Parse of selected code failed", e);
			}
			throw new ScriptException("Parse of script failed", e);
		}
	}

	/**
	 * Records every captured literal as a constant, labelled where possible with the name of the
	 * argument it is passed to. The library names come from single-string-argument calls the
	 * filter matches, and are resolved against the module tree under the capture directories.
	 */
	private void addCaptureEntries(ScriptFunction plan,
			List<Node> capturedNodes) {
		List<Node> captureCalls = findNodes(scriptNode,
				new RequireCallFilter());
		List<String> captureLibs = new ArrayList<String>();
		for (Node node : captureCalls) {
			Node argNode;
			if ((argNode = ((FCallNode) node).getArgs()) != null
					&& argNode instanceof ArrayNode
					&& ((ArrayNode) argNode).size() == 1
					&& ((ArrayNode) argNode).get(0) instanceof StrNode) {
				// Only a plain string argument counts; a call with several arguments or a
				// non-string argument adds no library.
				captureLibs.add(((StrNode) ((ArrayNode) argNode).get(0))
						.getValue());
			}
		}
		ModuleList moduleList = new ModuleList(RubyScriptModel
				.getRubyInterpreter(), Constants
				.getMarathonDirectoriesAsStringArray("marathon.capture.dir"));
		List<Module> functionList = new LinkedList<Module>();
		List<Module> moduleChildren = moduleList.getTop().getChildren();
		for (String lib : captureLibs) {
			// A name such as "a/b" is split into path steps and matched top-down, first against
			// the top-level modules and then their children.
			String[] libpath = lib.split("/");
			Module result;
			for (Module module : moduleChildren) {
				if ((result = findModule(libpath, module, 0)) != null) {
					// Prepending means libraries found later are searched first by findFunction.
					functionList.add(0, result);
					break;
				}
			}
		}
		SourcePosition position;
		for (Node node : capturedNodes) {
			position = node.getPosition();
			// The regexp node's span is widened by one on each side, and the backquoted string's
			// span at its end only, so the captured text takes in the enclosing delimiters.
			if (node instanceof DRegexpNode || node instanceof RegexpNode) {
				position = new SourcePosition(position.getFile(), position
						.getStartLine(), position.getEndLine(), position
						.getStartOffset() - 1, position.getEndOffset() + 1);
			} else if (node instanceof DXStrNode) {
				position = new SourcePosition(position.getFile(), position
						.getStartLine(), position.getEndLine(), position
						.getStartOffset(), position.getEndOffset() + 1);
			}
			String text = source.substring(position.getStartOffset(), position
					.getEndOffset());
			// Finds the call at this literal's position; the literal's index among that call's
			// arguments picks the parameter name from the matching library function's argument
			// list.
			NodeFinder callFinder = new NodeFinder(node
					.getPosition(), new FCallMatcher());
			findNodes(scriptNode, callFinder);
			FCallNode callNode = (FCallNode) callFinder.found;
			String argName = null;
			Node argNode;
			if (callNode != null && (argNode = callNode.getArgs()) instanceof ArrayNode) {
				ArrayNode arrayNode = (ArrayNode) argNode;
				int index = arrayNode.childNodes().indexOf(node);
				if (index != -1) {
					net.sourceforge.marathon.runtime.api.Function function = findFunction(functionList, callNode
							.getName());
					// A call with more arguments than the library function declares gets no name
					// for the extra ones, and argName stays null.
					if (function != null && index < function.getArguments().size()) {
						argName = ((Argument) function.getArguments().get(index)).getName();
					}
				}
			}
			plan.constants.add(new NodeVariable(node, text, argName));
		}
	}

	/**
	 * Depth-first match of path step index against this module and then each child; for path "a/b"
	 * a module "a" with a child "b" returns that child, and a mismatch at any step returns null.
	 */
	private Module findModule(String[] libpath, Module module, int index) {
		if (!libpath[index].equals(module.getName())) {
			return null;
		}
		if (index == libpath.length - 1) {
			return module;
		}
		for (Module child : module.getChildren()) {
			Module result;
			if ((result = findModule(libpath, child, index + 1)) != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the first function with the given name, searching modules in list order; null if
	 * none matches.
	 */
	private static net.sourceforge.marathon.runtime.api.Function findFunction(List<Module> modules, String name) {
		for (Module module : modules) {
			for (net.sourceforge.marathon.runtime.api.Function function : module.getFunctions()) {
				if (name.equals(function.getName())) {
					return function;
				}
			}
		}
		return null;
	}

	/**
	 * Distinct assigned variables (as NodeVariable equality judges them) must number at most one;
	 * two or more is an error, and none leaves returnVar unset so the extracted method returns
	 * nothing explicit.
	 */
	private static void setAssignedVariable(ScriptFunction plan,
			List<Node> nodes) throws ScriptException {
		Set<NodeVariable> variables = new HashSet<NodeVariable>();
		for (Node node : nodes) {
			variables.add(new NodeVariable(node, nodeName(node)));
		}
		if (variables.size() > 1) {
			throw new ScriptException(
					"More than one local variable assigned in the code block",
					null);
		}
		if (variables.size() == 1) {
			plan.returnVar = variables.iterator().next();
		}
	}

	/**
	 * Keeps first-seen order and skips entries already present, so a variable used several times
	 * becomes a single parameter.
	 */
	private static void addVariables(ScriptFunction plan, List<Node> nodes) {
		for (Node node : nodes) {
			NodeVariable variable = new NodeVariable(node,
					nodeName(node));
			if (!plan.parameters.contains(variable)) {
				plan.parameters.add(variable);
			}
		}
	}

	private static List<Node> findNodes(Node node, NodeMatcher filter) {
		return findNodes(node, new ArrayList<Node>(), filter);
	}

	/**
	 * Pre-order traversal; visitBefore and visitAfter bracket each subtree so stateful matchers
	 * can track the current ancestors, and matches come out in source-tree order, outer nodes
	 * before inner.
	 */
	private static List<Node> findNodes(Node node, ArrayList<Node> list,
			NodeMatcher filter) {
		filter.visitBefore(node);
		if (filter.matches(node)) {
			list.add(node);
		}
		for (Node child : node.childNodes()) {
			findNodes(child, list, filter);
		}
		filter.visitAfter(node);
		return list;
	}

	@Override
	public final GenerationResult refactor(int dialogType,
			Function input) throws ScriptException {
		// The extract dialog needs the parent node that holds the selection, for both the call
		// text and the method body; any dialog type other than the two named ones produces a data
		// loop.
		if (dialogType == DialogType.EXTRACT_FUNCTION) {
			ParentFinder parentFinder = new ParentFinder(
					this);
			findNodes(scriptNode, parentFinder);
			Node parent = parentFinder.parent;
			String script = createCallScript(parent, input);
			String function = createFunctionScript(parent, input);
			GenerationResult result = new GenerationResult();
			result.script = script;
			result.function = function;
			return result;
		}
		if (dialogType == DialogType.TEST_METHOD) {
			GenerationResult result = new GenerationResult();
			result.script = createDataDrivenScript(input);
			result.data = createDataTable(input, DialogType.TEST_METHOD);
			return result;
		}
		try {
			return createDataLoop(input);
		} catch (IOException e) {
			e.printStackTrace();
			throw new ScriptException("IOError", e);
		}
	}

	/**
	 * Replaces the selection with a call to the extracted function.
	 */
	private String createCallScript(Node parent, Function input) {
		List<ExtractItem> parameters = input.getUniqueVariables();
		Node call;
		// With parameters the call passes the original argument nodes in order; with none a bare
		// name call is printed, such as "login" instead of "login()".
		if (parameters.size() > 0) {
			ArrayNode args = new ArrayNode(defaultPosition);
			for (ExtractItem parameter : parameters) {
				args.add(((NodeVariable) parameter).node);
			}
			call = new FCallNode(defaultPosition, input.getName(), args);
		} else {
			call = new VCallNode(defaultPosition, input.getName());
		}
		ExtractItem returnVariable;
		Node statement = (returnVariable = input.getReturnVar()) != null ? new LocalAsgnNode(
				defaultPosition, returnVariable.getName(), 0, call) : call;
		StringWriter writer = new StringWriter();
		DefaultVisitor rewriter = new DefaultVisitor(new RubyPrinter(
				writer, source, new PrintContext()));
		statement.accept(rewriter);
		rewriter.flush();
		String callText = writer.toString();
		String lineEnd = "";
		String indent = "";
		String rest = source.substring(endOffset);
		// When the selection sits at statement level the call goes on its own line and keeps the
		// selection's leading whitespace, which lies inside the replaced span and would otherwise
		// be lost.
		if (parent instanceof DefnNode || parent instanceof BlockNode
				|| parent instanceof NewlineNode || parent instanceof IterNode) {
			lineEnd = "\n";
			int index = startOffset;
			// The post-increment makes index end one past the last whitespace character: for "  x"
			// at startOffset s the loop stops with index s+3, and the substring (s, s+2) gives the
			// two spaces.
			for (char c = source.charAt(index); c == ' ' || c == '\t'; c = source
					.charAt(index++)) {
			}
			indent = source.substring(startOffset,
					startOffset == index ? startOffset : index - 1);
		} else if (rest.length() > 0
				&& Character.isJavaIdentifierStart(rest.charAt(0))) {
			rest = "\n" + rest;
		}
		StringBuilder script = new StringBuilder(source.substring(0,
				startOffset) + indent + callText + lineEnd + rest);
		String requiredModule;
		if ((requiredModule = input.getSource()) != null) {
			addToMarathonBlock(script, "require '" + requiredModule + "'");
		}
		return script.toString();
	}

	/**
	 * Builds the source of the extracted function from the selected nodes.
	 */
	private String createFunctionScript(Node parent, Function input)
			throws ScriptException {
		List<Node> children = parent.childNodes();
		Node nextNode;
		int limit;
		// The first node starting at or after the selection's end gives the limit past which nodes
		// are not collected; -1 means nothing follows and there is no limit.
		if ((nextNode = findNodeAfterSelection(children, null)) == null) {
			limit = -1;
		} else {
			limit = nextNode.getPosition().getStartOffset();
		}
		NewlineNode body;
		// Several children are collected into a block that ends with an explicit return of the
		// return variable; a single child is used directly without a return statement.
		if (children.size() > 1) {
			BlockNode block = new BlockNode(defaultPosition);
			collectSelectedNodes(children, limit, block);
			ExtractItem returnVariable;
			if ((returnVariable = input.getReturnVar()) != null) {
				block.add(new NewlineNode(defaultPosition, new ReturnNode(
						defaultPosition, new LocalVarNode(defaultPosition, 0,
								returnVariable.getName()))));
			}
			body = new NewlineNode(defaultPosition, block);
		} else if (children.size() == 1) {
			body = new NewlineNode(defaultPosition, children.get(0));
		} else {
			body = new NewlineNode(defaultPosition, null);
		}
		// Parameters must be renamed before wrapping, and the frame wrapping happens inside the
		// window wrapping, so a with_window call ends up outermost.
		replaceVariables(body, input);
		NewlineNode functionBody = wrapWithWindow(wrapWithFrames(body));
		ArgsNode args = createArgs(input);
		DefnNode defn = new DefnNode(defaultPosition, new MethodNameNode(
				defaultPosition, input.getName()), args,
				new LocalStaticScope(null), functionBody);
		RootNode root = new RootNode(defaultPosition, new LocalStaticScope(
				null), new NewlineNode(defaultPosition, defn));
		String header = "\n";
		StringWriter writer = new StringWriter();
		DefaultVisitor rewriter = new DefaultVisitor(new RubyPrinter(writer, source, new PrintContext()));
		root.accept(rewriter);
		rewriter.flush();
		String description;
		// A non-empty description becomes a Ruby =begin/=end comment above the definition;
		// otherwise only a blank line is put before it.
		if ((description = input.getDescription()) != null
				&& !"".equals(description)) {
			header = "\n=begin\n" + description + "\n=end\n";
		}
		return header + writer.toString() + "\n";
	}

	/**
	 * A body that already starts with a with_window call is kept as is; otherwise it is wrapped in
	 * the with_window call matched against the selection's span, if one is found.
	 */
	private NewlineNode wrapWithWindow(NewlineNode body) {
		FCallNode firstCall;
		if ((firstCall = findFirstCall(body)) != null
				&& firstCall.getName().equals("with_window")) {
			return body;
		}
		NodeFinder finder = new NodeFinder(
				new SourcePosition("", 0, 0, startOffset, endOffset),
				new WithWindowMatcher());
		findNodes(scriptNode, finder);
		FCallNode windowCall;
		if ((windowCall = (FCallNode) finder.found) == null) {
			return body;
		}
		return wrapInCall("with_window", windowCall, body);
	}

	/**
	 * Wraps the body in a block call with the same name and string argument
	 * as the given call. Returns the body unchanged when the call has no
	 * single string argument.
	 */
	private static NewlineNode wrapInCall(String name, FCallNode original,
			NewlineNode body) {
		String argument;
		if ((argument = getStringArgument(original)) == null) {
			return body;
		}
		ArrayNode args = new ArrayNode(defaultPosition);
		args.add(new StrNode(defaultPosition, argument));
		FCallNode call = new FCallNode(defaultPosition, name, args);
		// The body becomes the do-block of a new call, so with_window("Main") wrapped around body
		// prints as a call with that string and the body as its block.
		call.setIterNode(new IterNode(new SourcePosition(), null, body,
				new LocalStaticScope(null)));
		return new NewlineNode(new SourcePosition(), call);
	}

	private String createDataDrivenScript(Function input) {
		List<ExtractItem> candidates;
		// Every constant flagged as returned is replaced in place by a global named "$" plus its
		// display name, using its own offsets in the full source.
		Collections.sort(candidates = input.getConstants(),
				new DescendingRankComparator());
		StringBuilder script = new StringBuilder(source);
		for (ExtractItem variable : candidates) {
			if (variable.isReturned()) {
				script.replace(variable.getStartOffset(),
						variable.getEndOffset(), "$" + variable.getDisplayName());
			}
		}
		String dataFile;
		// The data file is declared once in the Marathon header block; a script that already
		// contains the same statement is left alone.
		if ((dataFile = input.getPath()) != null) {
			addToMarathonBlock(script, "use_data_file('" + dataFile + "')");
		}
		return script.toString();
	}

	/**
	 * Row 0 holds column headings and row 1 the literal values; the test-method form adds a
	 * leading test-name column, so two parameters give a 2x3 table.
	 */
	private static String[][] createDataTable(Function input,
			int dialogType) {
		int column;
		if (dialogType == DialogType.TEST_METHOD) {
			column = 1;
		} else {
			column = 0;
		}
		List<ExtractItem> parameters = input.getUniqueVariables();
		String[][] data = new String[2][parameters.size() + column];
		if (dialogType == DialogType.TEST_METHOD) {
			data[0][0] = "marathon_test_name";
			data[1][0] = "Extracted Data";
		}
		for (int i = 0; i < parameters.size(); i++) {
			ExtractItem parameter = parameters.get(i);
			data[0][column] = parameter.getDisplayName();
			String[] values = data[1];
			int valueIndex = column++;
			String text = parameter.getName();
			// Resolve backslash escapes in the literal text
			StringBuilder builder = new StringBuilder();
			char[] chars = text.toCharArray();
			boolean escaped = false;
			// A backslash followed by \, n, t or r becomes that character; any other escaped
			// character keeps its backslash, so "a\nb" gets a real newline while "\x" stays "\x".
			for (int j = 0; j < chars.length; j++) {
				if (!escaped && chars[j] == '\\') {
					escaped = true;
				} else {
					if (escaped) {
						char c;
						if ((c = chars[j]) == '\\') {
							c = '\\';
						} else if (c == 'n') {
							c = '\n';
						} else if (c == 't') {
							c = '\t';
						} else if (c == 'r') {
							c = '\r';
						} else {
							builder.append('\\');
						}
						builder.append(c);
					} else {
						builder.append(chars[j]);
					}
					escaped = false;
				}
			}
			String value;
			// Strip quotes unless the quoted text would read as a number
			if ((value = builder.toString()).length() >= 2
					&& (value.startsWith("\"") && value.endsWith("\"") || value
							.startsWith("'") && value.endsWith("'"))
					&& !isNumber(value.substring(1, value.length() - 1))) {
				value = value.substring(1, value.length() - 1);
			}
			values[valueIndex] = value;
		}
		return data;
	}

	/**
	 * Tries Integer, then Float, then Double; Float.parseFloat also accepts forms such as "1f",
	 * "1e3" and "NaN", so those count as numbers here.
	 */
	private static boolean isNumber(String text) {
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			try {
				Float.parseFloat(text);
				return true;
			} catch (NumberFormatException e1) {
				try {
					Double.parseDouble(text);
					return true;
				} catch (NumberFormatException e2) {
					return false;
				}
			}
		}
	}

	/**
	 * Adds each node that starts inside the selection and ends by the limit; any other node is
	 * searched through its children, so only the outermost qualifying nodes are added.
	 */
	private void collectSelectedNodes(List<Node> nodes, int limit,
			BlockNode block) {
		for (Node node : nodes) {
			if (node.getPosition().getStartOffset() >= startOffset
					&& (limit == -1 || node.getPosition().getEndOffset() <= limit)) {
				block.add(node);
				continue;
			}
			collectSelectedNodes(node.childNodes(), limit, block);
		}
	}

	/**
	 * Depth-first search for the first node starting at or after endOffset; a match found in a
	 * child's subtree is returned before any later sibling is checked.
	 */
	private Node findNodeAfterSelection(List<Node> nodes, Node found) {
		for (Node node : nodes) {
			if (node.getPosition().getStartOffset() >= endOffset) {
				found = node;
				break;
			}
			Node child;
			if ((child = findNodeAfterSelection(node.childNodes(), null)) != null) {
				return child;
			}
		}
		return found;
	}

	/**
	 * Skips wrapping when the body already starts with with_window. The collected matches come in
	 * pre-order, outer first, so walking from the last entry back to index 1 wraps inner
	 * with_frame calls first and leaves outer ones outside them.
	 */
	private NewlineNode wrapWithFrames(NewlineNode node) {
		FCallNode firstCall;
		if ((firstCall = findFirstCall(node)) != null
				&& firstCall.getName().equals("with_window")) {
			return node;
		}
		NodeCollector collector = new NodeCollector(
				new SourcePosition("", 0, 0, startOffset, endOffset),
				new WithWindowOrFrameMatcher());
		findNodes(scriptNode, collector);
		List<Node> ancestors;
		for (int i = (ancestors = collector.matches).size() - 1; i > 0; i--) {
			Node ancestor;
			if ((ancestor = ancestors.get(i)) instanceof FCallNode
					&& ((FCallNode) ancestor).getName().equals("with_frame")) {
				node = wrapInCall("with_frame", (FCallNode) ancestor, node);
			}
		}
		return node;
	}

	private GenerationResult createDataLoop(Function input)
			throws IOException {
		List<ExtractItem> candidates;
		Collections.sort(candidates = input.getConstants(),
				new DescendingOrderComparator());
		StringBuilder script = new StringBuilder(source);
		// end tracks where the selection ends after each replacement changes the text length: a
		// 3-character literal replaced by "$name" (5 characters) moves it by +2.
		int start = this.startOffset;
		int end = this.endOffset;
		for (ExtractItem variable : candidates) {
			if (variable.isReturned()) {
				script.replace(variable.getStartOffset(),
						variable.getEndOffset(), "$" + variable.getDisplayName());
				end += variable.getDisplayName().length() + 1
						- (variable.getEndOffset() - variable.getStartOffset());
			}
		}
		String dataFile = input.getPath();
		// The (possibly rewritten) selection is replaced by itself wrapped in a with_data block
		// naming the data file.
		script.replace(start, end, indentBlock("with_data('" + dataFile
				+ "') {", script.substring(start, end), "}"));
		String[][] data = createDataTable(input, DialogType.DATA_LOOP);
		GenerationResult result = new GenerationResult();
		result.script = script.toString();
		result.data = data;
		return result;
	}

	/**
	 * The first line's leading whitespace indents the prefix and suffix lines, and every block
	 * line gets four extra spaces: "  a" becomes "  with_data('f') {", "      a", "  }".
	 */
	private static String indentBlock(String prefix, String block,
			String suffix) throws IOException {
		String indent = null;
		StringWriter writer = new StringWriter();
		PrintWriter out = new PrintWriter(writer);
		BufferedReader reader = new BufferedReader(new StringReader(block));
		String line;
		while ((line = reader.readLine()) != null) {
			if (indent == null) {
				indent = leadingWhitespace(line);
				out.println(indent + prefix);
			}
			out.println("    " + line);
		}
		out.println(indent + suffix);
		out.flush();
		out.close();
		writer.flush();
		return writer.toString();
	}

	/**
	 * Collects only the spaces and tabs at the start of the line; an empty string if there are
	 * none.
	 */
	private static String leadingWhitespace(String line) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < line.length()
				&& (line.charAt(i) == ' ' || line.charAt(i) == '\t'); i++) {
			builder.append(line.charAt(i));
		}
		return builder.toString();
	}

	/**
	 * Returns the text of a call's only argument when it is a plain string, as in
	 * with_frame("top") giving top; no arguments, several arguments or a non-string argument give
	 * null.
	 */
	private static String getStringArgument(FCallNode call) {
		Node args;
		if (!((args = call.getArgs()) instanceof ArrayNode)) {
			return null;
		}
		ArrayNode arrayNode;
		if ((arrayNode = (ArrayNode) args).size() != 1) {
			return null;
		}
		Node argument;
		if (!((argument = arrayNode.get(0)) instanceof StrNode)) {
			return null;
		}
		return ((StrNode) argument).getValue();
	}

	/**
	 * Returns the first match in pre-order, or null when the matcher finds nothing in the body.
	 */
	private static FCallNode findFirstCall(NewlineNode node) {
		List<Node> calls;
		if ((calls = findNodes(node, new FirstCallMatcher())).size() == 0) {
			return null;
		}
		return (FCallNode) calls.get(0);
	}

	private void replaceVariables(NewlineNode body, Function input)
			throws ScriptException {
		// Literal parameters are swapped for a local variable node at the same list index in their
		// parent; other parameters are renamed where they occur.
		for (ExtractItem variable : (List<ExtractItem>) input.getSortedVariables()) {
			if (((NodeVariable) variable).node instanceof ILiteralNode) {
				// Literals are replaced by a reference to the parameter
				Node literal = ((NodeVariable) variable).node;
				NodeFinder finder = new NodeFinder(
						literal.getPosition(), new NodeTypeMismatchMatcher(literal));
				findNodes(body, finder);
				Node parent;
				// The swap happens only when the node found is a list node; otherwise the literal
				// stays in the body.
				if ((parent = finder.found) instanceof ListNode) {
					List<Node> children = parent.childNodes();
					int index = children.indexOf(literal);
					children.remove(index);
					children.add(index, new LocalVarNode(defaultPosition, 0,
							variable.getDisplayName()));
				}
				continue;
			}
			renameVariable(body, variable);
		}
	}

	private void renameVariable(NewlineNode body, ExtractItem variable)
			throws ScriptException {
		// Every node the matcher returns must be a local or block variable; any other type stops
		// the refactoring with an exception.
		for (Node node : findNodes(body, new VariableNameMatcher(this,
				variable))) {
			String name = variable.getDisplayName();
			if (node instanceof LocalVarNode) {
				((LocalVarNode) node).setName(name);
				continue;
			}
			if (node instanceof DVarNode) {
				((DVarNode) node).setName(name);
				continue;
			}
			throw new ScriptException(
					"Unknow node type - expecting a variable node "
							+ node.toString(), null);
		}
	}

	/**
	 * Trailing literal parameters become optional arguments with the
	 * literal as default value.
	 */
	private static ArgsNode createArgs(Function input) {
		// Walks the parameters from the end so a run of trailing literals becomes optional
		// arguments, defaulting to the literal, until the first non-literal. For [a, 'x', 5] this
		// gives required a plus optional 'x' and 5; for ['x', a] both are required.
		boolean trailing = true;
		List<ExtractItem> parameters = input.getUniqueVariables();
		List<Node> required = null;
		List<Node> optional = null;
		for (int i = parameters.size() - 1; i >= 0; i--) {
			NodeVariable parameter = (NodeVariable) parameters.get(i);
			Node node = parameter.node;
			if (trailing && node instanceof ILiteralNode) {
				if (optional == null) {
					optional = new LinkedList<Node>();
				}
				// Inserting at the front keeps both lists in the original parameter order despite
				// the reverse walk.
				optional.add(0, new LocalAsgnNode(defaultPosition, parameter
						.getDisplayName(), 0, parameter.node));
			} else {
				if (required == null) {
					required = new LinkedList<Node>();
				}
				required.add(0, new ArgumentNode(defaultPosition, parameter
						.getDisplayName()));
				trailing = false;
			}
		}
		ListNode requiredArgs = null;
		if (required != null) {
			requiredArgs = new ListNode(defaultPosition);
			for (Node node : required) {
				requiredArgs.add(node);
			}
		}
		BlockNode optionalArgs = null;
		if (optional != null) {
			optionalArgs = new BlockNode(defaultPosition);
			for (Node node : optional) {
				optionalArgs.add(node);
			}
		}
		return new ArgsNode(defaultPosition, requiredArgs, optionalArgs, null,
				null, null, null, null);
	}

	/**
	 * The cast fails with ClassCastException if the node does not carry a name.
	 */
	static String nodeName(Node node) {
		return ((INameNode) node).getName();
	}

	@Override
	public final int getEndOffset() {
		return endOffset;
	}

	@Override
	public final int getStartOffset() {
		return startOffset;
	}

	@Override
	public final int getStartLine() {
		return startLine;
	}

	/**
	 * Adds the statement to the Marathon header block, creating the block
	 * if the script has none. Does nothing if the statement is present.
	 */
	private static void addToMarathonBlock(StringBuilder script,
			String statement) {
		// A plain substring test, so a statement already anywhere in the script is not added
		// again.
		if (script.indexOf(statement) != -1) {
			return;
		}
		int index;
		if ((index = script.indexOf("#}}} Marathon")) == -1) {
			// With no end marker a new header block holding the statement is put at the top;
			// otherwise the statement goes just before the end marker, as the block's last line.
			script.replace(0, 0, "#{{{ Marathon\n" + statement
					+ "\n#}}} Marathon\n");
			return;
		}
		script.replace(index, index, statement + "\n");
	}

	/**
	 * Bounds are inclusive: with a selection of 10 to 20, a node spanning 10 to 20 is inside and
	 * one spanning 9 to 15 is not.
	 */
	static boolean isInSelection(ExtractFunctionRefactoring refactoring,
			SourcePosition position) {
		if (position.getStartOffset() < refactoring.startOffset) {
			return false;
		}
		if (position.getEndOffset() > refactoring.endOffset) {
			return false;
		}
		return true;
	}

	static boolean isVariableNode(Node node) {
		if (!(node instanceof LocalVarNode) && !(node instanceof DVarNode)) {
			return false;
		}
		return true;
	}
}
