// The steps of an Android build that Maven has no plugin for, run by exec-maven-plugin as a
// single-file program: unpacking AARs, choosing the app's sources, and aapt2 for resources.
//   unpack  AAR_DIR CLASSES_DIR AAR_OUT                unzip each AAR for class path and aapt2
//   select  LIST SRC_DIR OUT_DIR [EXTRA_LIST]          copy the listed first-commit sources
//   res     ROOT AAR_OUT WORK GEN_DIR ANDROID_ALL_JAR  compile, link, check R.java's ids
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
  /**
   * Picks the step from the first argument; each step reads its own positional paths, and an
   * unknown word fails with that word as the message.
   */
  public static void main(String[] a) throws Exception {
    switch (a[0]) {
      case "unpack" -> unpack(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
      case "select" -> select(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]), a.length > 4 ? Path.of(a[4]) : null);
      case "res" -> res(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]), Path.of(a[4]), Path.of(a[5]));
      default -> throw new IllegalArgumentException(a[0]);
    }
  }

  // ---- unpack ---------------------------------------------------------------------------------
  static void unpack(Path aars, Path classes, Path out) throws IOException {
    // Only AAR_OUT is cleared; files already in CLASSES_DIR stay unless an AAR brings one at the
    // same path, which then replaces it.
    deleteTree(out);
    Files.createDirectories(classes);
    try (Stream<Path> s = Files.list(aars)) {
      // Sorted order means the last AAR in file-name order wins any clash of class files, and it
      // is the same AAR on every run.
      for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = out.resolve(name);
        try (ZipFile z = new ZipFile(aar.toFile())) {
          for (ZipEntry e : Collections.list(z.entries())) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            // classes.jar and any jar under libs/ are merged into the shared class directory.
            // Files under res/, R.txt and the manifest go to the AAR's own folder, which res later
            // treats as one library. Every other entry is dropped.
            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
              try (InputStream in = z.getInputStream(e)) { unjar(in, classes); }
            } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
              Path t = dir.resolve(n);
              Files.createDirectories(t.getParent());
              try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
            }
          }
        }
        // Expanded per AAR, so a reference resolves only against macros defined in the same AAR.
        if (Files.isDirectory(dir.resolve("res"))) expandMacros(dir.resolve("res"));
      }
    }
    // Runs after every AAR is unpacked, so the existence check in jetified sees all of their
    // classes.
    jetify(classes);
  }

  // Some AARs (SmartRefreshLayout 2.1.0) are built against the support library, which Gradle's
  // Jetifier maps to AndroidX: the same mapping, for the support classes that are not here.
  static final String[][] JETIFIER = {
      {"android/support/annotation/", "androidx/annotation/"},
      {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
      {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
      {"android/support/v4/app/", "androidx/fragment/app/"},
      {"android/support/v4/content/", "androidx/core/content/"},
      {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
      {"android/support/v4/view/", "androidx/core/view/"},
      {"android/support/v4/widget/", "androidx/core/widget/"},
      {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"}};

  /**
   * Walks each class file's constant pool entry by entry and rewrites only its modified-UTF-8
   * strings, which hold class names and descriptors alike.
   */
  static void jetify(Path classes) throws IOException {
    Pattern name = Pattern.compile("android/support/[A-Za-z0-9_/$]+");
    List<Path> all;
    try (Stream<Path> s = Files.walk(classes)) { all = s.filter(p -> p.toString().endsWith(".class")).toList(); }
    for (Path p : all) {
      byte[] b = Files.readAllBytes(p);
      // ISO-8859-1 maps each byte to one char, so this cheaply skips files whose raw bytes never
      // contain a support name.
      if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) continue;
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
      ByteArrayOutputStream bo = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bo);
      out.writeInt(in.readInt());
      out.writeInt(in.readInt());
      // The pool count is one more than the number of its slots, so the slots run from 1 to n-1.
      int n = in.readUnsignedShort();
      out.writeShort(n);
      boolean changed = false;
      for (int i = 1; i < n; i++) {
        int tag = in.readUnsignedByte();
        out.writeByte(tag);
        switch (tag) {
          case 1 -> {
            String u = in.readUTF();
            // quoteReplacement keeps the $ of inner-class names from being read as a group
            // reference.
            String v = name.matcher(u).replaceAll(m -> Matcher.quoteReplacement(jetified(classes, m.group())));
            changed |= !u.equals(v);
            out.writeUTF(v);
          }
          // The other entries have fixed sizes: two bytes for class, string, method type, module
          // and package entries, three for a method handle, and four for the numeric, ref and
          // dynamic kinds.
          case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
          case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
          case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
          // Long and double constants take two slots, so the index skips one; without this the
          // loop would read past the end of the pool.
          case 5, 6 -> { out.writeLong(in.readLong()); i++; }
          default -> throw new IOException("constant tag " + tag + " in " + p);
        }
      }
      if (!changed) continue;
      // Only the pool can change length, and writeUTF writes each new length prefix, so the rest
      // of the file is copied as raw bytes.
      in.transferTo(out);
      Files.write(p, bo.toByteArray());
    }
  }

  static String jetified(Path classes, String n) {
    String outer = n.contains("$") ? n.substring(0, n.indexOf('$')) : n;
    // The outer class file is checked, so Foo$Bar is kept as it is when Foo.class is among the
    // unpacked classes.
    if (Files.exists(classes.resolve(outer + ".class"))) return n;
    // The first matching prefix wins, so single classes come before their package. For example,
    // android/support/v4/view/ViewCompat becomes androidx/core/view/ViewCompat, while
    // android/support/v4/view/ViewPager$X goes to the viewpager package. Names that match no
    // prefix stay as they are.
    for (String[] m : JETIFIER) if (n.startsWith(m[0])) return m[1] + n.substring(m[0].length());
    return n;
  }

  static void unjar(InputStream jar, Path classes) throws IOException {
    ZipInputStream z = new ZipInputStream(jar);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      // The manifest, signature files and module-info.class can sit at the same path in every jar,
      // so they are left out.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")
          || n.endsWith("module-info.class")) continue;
      Path t = classes.resolve(n);
      Files.createDirectories(t.getParent());
      // Service files from several jars are joined, with a newline so that one file's last line
      // and the next file's first line stay apart.
      if (n.startsWith("META-INF/services/") && Files.exists(t)) {
        Files.write(t, ("\n" + new String(z.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8),
            StandardOpenOption.APPEND);
      } else {
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** aapt2 2.19 knows no <macro>: put each macro's value where it is referenced, then drop it. */
  static void expandMacros(Path res) throws IOException {
    // Matches only macro values without markup. It also takes the leading whitespace, so a removed
    // definition leaves no indented gap.
    Pattern def = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    Map<String, String> macros = new HashMap<>();
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).toList(); }
    for (Path p : xmls) {
      String t = Files.readString(p);
      // The first pass collects every definition in the tree and strips it from its file, so aapt2
      // never sees a macro element.
      if (!t.contains("<macro")) continue;
      Matcher m = def.matcher(t);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(p, def.matcher(t).replaceAll(""));
    }
    if (macros.isEmpty()) return;
    Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path p : xmls) {
      String t = Files.readString(p);
      if (!t.contains("@macro/")) continue;
      // Up to five rounds resolve macros that name other macros. For example, a -> @macro/b ->
      // @color/c needs two rounds; a deeper chain keeps its remaining references.
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
        t = ref.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.get(r.group(1))));
      }
      Files.writeString(p, t);
    }
  }

  // ---- select ---------------------------------------------------------------------------------
  /** LIST holds glob lines relative to SRC_DIR; a line starting with ! leaves matches out. */
  static void select(Path list, Path src, Path out, Path extra) throws IOException {
    List<PathMatcher> in = new ArrayList<>(), ex = new ArrayList<>();
    List<String> lines = new ArrayList<>(Files.readAllLines(list));
    // EXTRA_LIST may be absent on disk; its lines join LIST's lines and use the same syntax.
    if (extra != null && Files.exists(extra)) lines.addAll(Files.readAllLines(extra));
    for (String l : lines) {
      l = l.strip();
      if (l.isEmpty() || l.startsWith("#")) continue;
      boolean not = l.startsWith("!");
      (not ? ex : in).add(FileSystems.getDefault().getPathMatcher("glob:" + (not ? l.substring(1) : l)));
    }
    // OUT_DIR is emptied first, so files dropped from the list disappear and the copy below never
    // meets an existing target.
    deleteTree(out);
    int n = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).toList()) {
        Path r = src.relativize(p);
        if (in.stream().anyMatch(m -> m.matches(r)) && ex.stream().noneMatch(m -> m.matches(r))) {
          Path t = out.resolve(r);
          Files.createDirectories(t.getParent());
          Files.copy(p, t);
          n++;
        }
      }
    }
    System.out.println("selected " + n + " source files");
  }

  // ---- res ------------------------------------------------------------------------------------
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

  /**
   * The steps run in a fixed order: compile the libraries, compile the app, link with stable ids,
   * check the app's ids, then reshape the R classes and write the test config.
   */
  static void res(Path root, Path aarOut, Path work, Path gen, Path androidAll) throws Exception {
    Files.createDirectories(work);
    List<String> link = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    List<Path> libs;
    try (Stream<Path> s = Files.list(aarOut)) { libs = s.sorted().toList(); }
    for (Path lib : libs) {
      Path res = lib.resolve("res");
      Path rtxt = lib.resolve("R.txt");
      // Only libraries with a non-empty R.txt get an R class, and it is named by the package
      // attribute of their manifest.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
        if (m.find()) packages.add(m.group(1));
      }
      if (!Files.isDirectory(res)) continue;
      Path zip = work.resolve(lib.getFileName() + ".zip");
      // A library zip already in WORK is reused, while the app's zip is rebuilt on every run.
      if (!Files.exists(zip)) run("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString());
      link.add("-R");
      link.add(zip.toString());
    }
    Path appZip = work.resolve("app.zip");
    Files.deleteIfExists(appZip);
    // Added after the libraries because aapt2 lets the last -R with a conflicting resource win, so
    // the app overrides same-named library resources.
    run("aapt2", "compile", "--dir", root.resolve("src/main/res").toString(), "-o", appZip.toString());
    link.add("-R");
    link.add(appZip.toString());

    Path givenR = root.resolve("src/main/java/com/elletor/aidance/R.java");
    // The given ids become aapt2 stable ids, so linking assigns the app's resources those same
    // numbers.
    Map<String, String> given = rIds(Files.readString(givenR));
    Path stable = work.resolve("stable-ids.txt");
    StringBuilder sb = new StringBuilder();
    for (var e : given.entrySet()) {
      String[] tn = e.getKey().split("/");
      // R fields replace the dots of a style name with underscores, so style/Theme_App is written
      // back as Theme.App.
      String name = tn[0].equals("style") ? tn[1].replace('_', '.') : tn[1];
      sb.append("com.elletor.aidance:").append(tn[0]).append('/').append(name).append(" = ").append(e.getValue()).append('\n');
    }
    Files.writeString(stable, sb);

    Path javaOut = work.resolve("r-java");
    deleteTree(javaOut);
    Path apk = work.resolve("resources.ap_");
    packages.add("com.elletor.common");
    // --non-final-ids drops final from the R fields. The hub package always joins extra-packages,
    // and the set removes repeats while keeping their order.
    List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK, "-I", frameworkStub(work, androidAll).toString(),
        "--manifest", root.resolve("src/main/AndroidManifest.xml").toString(), "--min-sdk-version", "21",
        "--auto-add-overlay", "--non-final-ids", "--stable-ids", stable.toString(),
        "--extra-packages", String.join(":", new LinkedHashSet<>(packages)), "--java", javaOut.toString(), "-o", apk.toString()));
    Path assets = root.resolve("src/main/assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    cmd.addAll(link);
    run(cmd.toArray(String[]::new));

    // The given R.java is the app's R: aapt2's must agree with it on every id it names.
    Path made = javaOut.resolve("com/elletor/aidance/R.java");
    // Only ids named in the given R.java are compared; any extra resources that aapt2 produces are
    // allowed.
    Map<String, String> ids = rIds(Files.readString(made));
    List<String> bad = new ArrayList<>();
    for (var e : given.entrySet()) {
      String v = ids.get(e.getKey());
      if (!e.getValue().equals(v)) bad.add(e.getKey() + " R.java " + e.getValue() + " aapt2 " + (v == null ? "missing from res/" : v));
    }
    // At most 60 mismatches are printed before the step fails with the full count.
    if (!bad.isEmpty()) {
      bad.stream().limit(60).forEach(System.err::println);
      throw new IllegalStateException(bad.size() + " resources of R.java are missing from res/ or have other ids");
    }
    // Deleted so that the given R.java stays the only class of that name.
    Files.delete(made);

    // One full R (com.elletor.common's); every library's R extends its classes.
    Path hub = javaOut.resolve("com/elletor/common/R.java");
    // Once final and the private constructors (for example private attr() {}) are removed, other R
    // classes can extend the hub's nested classes.
    String hubText = Files.readString(hub).replace("public static final class", "public static class")
        .replaceAll("private (\\w+)\\(\\) \\{\\}", "");
    Files.writeString(hub, hubText);
    List<String> types = new ArrayList<>();
    Matcher tm = Pattern.compile("public static class (\\w+)").matcher(hubText);
    while (tm.find()) types.add(tm.group(1));
    // Every other R.java, for example androidx/appcompat/R.java in package androidx.appcompat,
    // becomes a set of nested classes that inherit all fields from the hub, so its R.id.x is the
    // hub's field.
    try (Stream<Path> s = Files.walk(javaOut)) {
      for (Path p : s.filter(p -> p.getFileName().toString().equals("R.java") && !p.equals(hub)).toList()) {
        String pkg = javaOut.relativize(p.getParent()).toString().replace(File.separatorChar, '.');
        StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (String t : types) r.append("  public static final class ").append(t).append(" extends com.elletor.common.R.").append(t).append(" {}\n");
        Files.writeString(p, r.append("}\n"));
      }
    }
    // Reached only after the id check, so a failed check leaves the previous GEN_DIR in place.
    deleteTree(gen);
    copyTree(javaOut, gen);

    // The properties file at com/android/tools/test_config.properties names the app's manifest,
    // the linked resource APK and the app package. It uses absolute paths so it works from any
    // working directory.
    Path cfg = work.resolve("test-config/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml").toAbsolutePath()
        + "\nandroid_resource_apk=" + apk.toAbsolutePath() + "\nandroid_custom_package=com.elletor.aidance\n");
  }

  /** type/name -> id of every int field of an R.java. */
  static Map<String, String> rIds(String r) {
    // The TreeMap keeps its keys sorted, so the stable-ids file and the mismatch list come out in
    // type/name order.
    Map<String, String> ids = new TreeMap<>();
    String type = null;
    for (String l : r.split("\n")) {
      // Only nested classes match, since the top-level R has no static modifier; each field
      // belongs to the class seen last.
      Matcher c = Pattern.compile("static (?:final )?class (\\w+)").matcher(l);
      if (c.find()) { type = c.group(1); continue; }
      Matcher f = Pattern.compile("static (?:final )?int (\\w+) ?= ?(0x[0-9a-fA-F]+);").matcher(l);
      // Styleable fields are skipped. Spaces around = are optional so both R styles parse, and
      // lowercasing makes 0x7F010000 equal to 0x7f010000.
      if (type != null && !type.equals("styleable") && f.find()) ids.put(type + "/" + f.group(1), f.group(2).toLowerCase());
    }
    return ids;
  }

  /**
   * framework-res.apk is API 29; the libraries name newer framework symbols. A stub "android"
   * package holds the public symbols of SDK 35 (android-all's android.R) that it lacks.
   */
  static Path frameworkStub(Path work, Path androidAll) throws Exception {
    Path apk = work.resolve("framework-stub.apk");
    if (Files.exists(apk)) return apk;
    Set<String> have = new HashSet<>();
    // Collects the names of resources the installed framework APK already defines, read from
    // aapt2's dump.
    Process p = new ProcessBuilder("aapt2", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
    Matcher m = Pattern.compile("resource 0x\\w+ (\\w+/\\w+)").matcher(new String(p.getInputStream().readAllBytes()));
    while (m.find()) have.add(m.group(1));
    p.waitFor();
    Path dir = work.resolve("framework-stub");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    StringBuilder pub = new StringBuilder("<resources>\n"), vals = new StringBuilder("<resources>\n");
    // With a null parent, android.R comes only from the given jar; forName with false loads
    // classes without running their static initializers.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : List.of("attr", "color", "dimen", "drawable", "id", "string", "integer", "bool", "anim", "interpolator", "layout")) {
        Class<?> c;
        try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
        Map<Integer, Long> typeIds = new HashMap<>();
        // Counts fields per type byte, which is bits 16 to 23 of the id (0x01010000 gives 0x01).
        // The most common byte marks the type's main block.
        for (var f : c.getFields()) if (f.getType() == int.class) typeIds.merge((f.getInt(null) >> 16) & 0xff, 1L, Long::sum);
        int typeId = Collections.max(typeIds.entrySet(), Map.Entry.comparingByValue()).getKey();
        for (var f : c.getFields()) {
          // Newer SDKs put a few public symbols in a second block of a type: aapt can't declare those.
          if (f.getType() != int.class || ((f.getInt(null) >> 16) & 0xff) != typeId) continue;
          String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
          // Symbols that the framework APK already has are skipped, so the stub holds only the
          // missing ones.
          if (have.contains(type + "/" + name) || have.contains(type + "/" + f.getName())) continue;
          // public.xml pins each symbol to its SDK id, so references compile to the same number
          // the newer framework uses.
          pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, f.getInt(null)));
          vals.append(switch (type) {
            // These are placeholder values; an attr accepts every listed format so that any
            // library value type-checks.
            case "attr" -> "<attr name=\"" + name + "\" format=\"reference|color|dimension|float|integer|boolean|string|fraction\"/>";
            case "color" -> "<color name=\"" + name + "\">#ff000000</color>";
            case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
            case "string" -> "<string name=\"" + name + "\">" + name + "</string>";
            case "style" -> "<style name=\"" + name + "\"/>";
            case "integer" -> "<integer name=\"" + name + "\">0</integer>";
            case "bool" -> "<bool name=\"" + name + "\">false</bool>";
            default -> "<item type=\"" + type + "\" name=\"" + name + "\">@null</item>";
          }).append('\n');
        }
      }
    }
    Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n"));
    Files.writeString(dir.resolve("res/values/values.xml"), vals.append("</resources>\n"));
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    run("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString());
    return apk;
  }

  // ---- helpers --------------------------------------------------------------------------------
  static void run(String... cmd) throws IOException, InterruptedException {
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    // A non-zero exit fails the step. The command shown is cut to 400 characters, since the link
    // command lists every library zip.
    if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd).substring(0, Math.min(400, String.join(" ", cmd).length())));
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      // Reverse order lists each path after its contents, so files are deleted before their
      // directories; a missing root does nothing.
      for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.filter(Files::isRegularFile).toList()) {
        // Files.copy does not replace existing files, so the target tree must not already hold
        // these files; res clears GEN_DIR first.
        Path t = to.resolve(from.relativize(p).toString());
        Files.createDirectories(t.getParent());
        Files.copy(p, t);
      }
    }
  }
}
