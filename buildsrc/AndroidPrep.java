import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven (exec-maven-plugin, JDK source-launcher mode: java AndroidPrep.java ...).
 * JDK only, no dependencies.
 *
 *  aars   <aarDir> <unpackDir> <classesDir>   unzip each *.aar of aarDir into unpackDir/<name>/ (emptied first; the .aar
 *                                             copies are deleted afterwards), copy the classes of
 *                                             classes.jar and libs/*.jar into classesDir (which must not be the output
 *                                             directory of a Kotlin compilation: kotlinc then cannot see nested classes
 *                                             there), make res/ readable for aapt v1
 *  aapt   <aapt> <frameworkRes> <manifest> <appRes> <unpackDir> <genDir> <apkOut> <extraPkgs(colon-separated)>
 *                                             link app + library resources (aapt v1) into the resource APK; write the
 *                                             full R.java for the app package and the given extra packages, and for
 *                                             every library package an R.java with the symbols of its R.txt
 *  relocate <in.jar> <out.jar> <from> <to>    rewrite a package prefix in every class file (constant pool Utf8 entries)
 *  sources <excludeList> <srcDir> <outDir>   copy the .java/.kt files of srcDir into outDir (emptied first), but for the
 *                                             paths named in excludeList (one a line, relative to the project's top)
 */
public class AndroidPrep {
  public static void main(String[] args) throws Exception {
    // several commands may be given in one run, separated by a lone "+"
    List<String> cur = new ArrayList<>();
    for (String s : args) {
      if (s.equals("+")) { if (!cur.isEmpty()) run(cur.toArray(new String[0])); cur.clear(); } else cur.add(s);
    }
    if (!cur.isEmpty()) run(cur.toArray(new String[0]));
  }

  static void run(String[] a) throws Exception {
    long t0 = System.nanoTime();
    switch (a[0]) {
      case "aars": aars(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3])); break;
      case "aapt": aapt(a); break;
      case "relocate": relocate(Paths.get(a[1]), Paths.get(a[2]), a[3], a[4]); break;
      case "sources": sources(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3])); break;
      default: throw new IllegalArgumentException(a[0]);
    }
    System.out.printf("[android-prep] %s: %d ms%n", a[0], (System.nanoTime() - t0) / 1_000_000);
  }

  // ---------------------------------------------------------------- AARs
  static void aars(Path aarDir, Path unpackDir, Path classesDir) throws IOException {
    deleteTree(unpackDir);                           // no stale library res/ after a version change
    if (!Files.isDirectory(aarDir)) return;
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path out = unpackDir.resolve(name);
      unzip(Files.newInputStream(aar), out, null);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
      Path libs = out.resolve("libs");
      if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
      for (Path j : jars) copyClasses(j, classesDir);
      Path res = out.resolve("res");
      if (Files.isDirectory(res)) fixRes(res);
      Files.delete(aar);                             // a copy made by dependency:copy-dependencies; the next build copies afresh
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }

  static boolean isClass(String n) { return n.endsWith(".class") && !n.startsWith("META-INF/") && !n.equals("module-info.class"); }

  /** classes, Kotlin module files (the compiler needs them to see top-level functions such as viewModels()),
   *  and META-INF/services entries (appended, several AARs may register the same service) */
  static void copyClasses(Path jar, Path classesDir) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        boolean service = n.startsWith("META-INF/services/");
        if (!(isClass(n) || (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) || service)) continue;
        Path p = classesDir.resolve(n).normalize();
        if (!p.startsWith(classesDir)) throw new IOException("bad entry " + n);
        Files.createDirectories(p.getParent());
        if (service && Files.exists(p)) Files.write(p, ("\n" + new String(z.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        else if (isClass(n)) Files.write(p, jetify(z.readAllBytes()));
        else Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** Support-library names that some served AARs (SmartRefreshLayout 2) still use, and their AndroidX names, as the
   *  Android build's Jetifier maps them: whole classes first, then packages. */
  static final String[][] JETIFY = {
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    {"android/support/v4/app/", "androidx/fragment/app/"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/annotation/", "androidx/annotation/"},
  };

  static byte[] jetify(byte[] b) throws IOException {
    if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
    for (String[] m : JETIFY) b = rewriteClass(b, m[0], m[1], m[0].replace('/', '.'), m[1].replace('/', '.'));
    return b;
  }

  static void unzip(InputStream in, Path dest, java.util.function.Predicate<String> filter) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || (filter != null && !filter.test(e.getName()))) continue;
        Path p = dest.resolve(e.getName()).normalize();
        if (!p.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(p.getParent());
        Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // AAR resources are written for aapt2; aapt v1 needs three rewrites.
  static final Pattern ID_TAG = Pattern.compile("<id name=(\"[^\"]*\")\\s*/>");
  static final Pattern ANDROID_ATTR_FMT1 = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]*)\"");
  static final Pattern ANDROID_ATTR_FMT2 = Pattern.compile("<attr\\s+name=\"(android:[^\"]*)\"\\s+format=\"[^\"]*\"");
  static final Pattern ID_REF = Pattern.compile("\"@id/");

  static void fixRes(Path res) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path f : files) {
      String dir = f.getParent().getFileName().toString();
      String t = new String(Files.readAllBytes(f), StandardCharsets.UTF_8), o = t;
      if (dir.startsWith("values")) {
        t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=$1/>");          // <id name=x/>: aapt2 only
        t = ANDROID_ATTR_FMT1.matcher(t).replaceAll("<attr name=\"$1\"");        // format on android: attr = redefinition in aapt v1
        t = ANDROID_ATTR_FMT2.matcher(t).replaceAll("<attr name=\"$1\"");
      } else {
        t = ID_REF.matcher(t).replaceAll("\"@+id/");                             // forward @id refs: aapt2 only
      }
      if (!t.equals(o)) Files.write(f, t.getBytes(StandardCharsets.UTF_8));
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
    return m.find() ? m.group(1) : null;
  }

  // ---------------------------------------------------------------- aapt
  static void aapt(String[] a) throws Exception {
    String aapt = a[1], framework = a[2];
    Path manifest = Paths.get(a[3]), appRes = Paths.get(a[4]), unpackDir = Paths.get(a[5]), gen = Paths.get(a[6]), apk = Paths.get(a[7]);
    String appPackage = manifestPackage(manifest);
    // the app's own module packages get the full R class, like the app package
    Set<String> extra = new LinkedHashSet<>();
    for (String p : (a.length > 8 ? a[8] : "").split("[:,]")) if (!p.isBlank()) extra.add(p.trim());
    Path symbols = gen.getParent().resolve(gen.getFileName() + "-symbols");
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "--output-text-symbols", symbols.toString(),
        "-F", apk.toString(), "-S", appRes.toString()));
    Path assets = appRes.resolveSibling("assets");                       // src/main/assets goes into the APK too
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // library packages get an R class holding only the symbols of the library's own R.txt (as the Android Gradle
    // plugin did); a library without R.txt gets the full R class through --extra-packages
    Map<String, Path> libSymbols = new TreeMap<>();
    List<Path> libs = new ArrayList<>();
    if (Files.isDirectory(unpackDir)) try (Stream<Path> s = Files.list(unpackDir)) { libs = s.sorted().collect(Collectors.toList()); }
    for (Path lib : libs) {
      if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
      if (!Files.exists(lib.resolve("AndroidManifest.xml"))) continue;
      String p = manifestPackage(lib.resolve("AndroidManifest.xml"));
      if (p == null || p.equals(appPackage) || extra.contains(p)) continue;
      if (Files.exists(lib.resolve("R.txt"))) libSymbols.merge(p, lib.resolve("R.txt"), (x, y) -> x); else extra.add(p);
    }
    extra.remove(appPackage);
    if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
    Files.createDirectories(gen); Files.createDirectories(symbols); Files.createDirectories(apk.getParent());
    int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    if (rc != 0) { System.err.println(String.join(" ", cmd)); System.exit(rc); }

    // values of every symbol in the linked table: "type name" -> value text ("0x7f..." or "{ ... }" or index)
    Map<String, String[]> table = new HashMap<>();
    for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) table.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
    }
    for (Map.Entry<String, Path> e : libSymbols.entrySet()) writeLibraryR(e.getKey(), e.getValue(), table, gen);
  }

  static void writeLibraryR(String pkg, Path rTxt, Map<String, String[]> table, Path gen) throws IOException {
    Map<String, List<String>> byType = new TreeMap<>();
    int missing = 0;
    for (String line : Files.readAllLines(rTxt)) {
      String[] f = line.split(" ", 4);
      if (f.length < 3) continue;
      String[] v = table.get(f[1] + " " + f[2]);
      // R.txt also lists the symbols of the library's dependencies at the versions it was built with; one that a
      // newer dependency dropped is not in the table and is left out (the library's own code does not use it)
      if (v == null) { missing++; continue; }
      String decl = v[0].equals("int[]")
          ? "public static final int[] " + f[2] + " = " + v[1] + ";"
          : "public static final int " + f[2] + " = " + v[1] + ";";
      byType.computeIfAbsent(f[1], k -> new ArrayList<>()).add(decl);
    }
    StringBuilder sb = new StringBuilder("/* generated from R.txt of the AAR and the app's linked resource table */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n");
    for (Map.Entry<String, List<String>> t : byType.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n");
      for (String d : t.getValue()) sb.append("    ").append(d).append('\n');
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
    if (missing > 0) System.out.printf("[android-prep] %s: %d symbols of %s not in the linked table, left out%n", pkg, missing, rTxt.getParent().getFileName());
  }

  // ---------------------------------------------------------------- sources
  /** The build compiles every source but the ones the exclusion list names: files not yet building. */
  static void sources(Path list, Path srcDir, Path outDir) throws IOException {
    Path top = list.toAbsolutePath().getParent();
    Set<Path> excluded = new HashSet<>();
    for (String line : Files.readAllLines(list)) if (!line.isBlank()) excluded.add(top.resolve(line.trim()).normalize());
    deleteTree(outDir);
    List<Path> files;
    try (Stream<Path> s = Files.walk(srcDir)) { files = s.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).collect(Collectors.toList()); }
    int n = 0;
    for (Path f : files) {
      if (excluded.contains(f.toAbsolutePath().normalize())) continue;
      Path out = outDir.resolve(srcDir.relativize(f));
      Files.createDirectories(out.getParent());
      Files.copy(f, out);
      n++;
    }
    System.out.printf("[android-prep] sources: %d of %d files, %d excluded%n", n, files.size(), files.size() - n);
  }

  // ---------------------------------------------------------------- relocate
  static void relocate(Path in, Path out, String from, String to) throws IOException {
    String fromSlash = from.replace('.', '/'), toSlash = to.replace('.', '/');
    Files.createDirectories(out.getParent());
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(in)); ZipOutputStream o = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        byte[] b = z.readAllBytes();
        String name = e.getName();
        if (name.endsWith(".class")) { b = rewriteClass(b, fromSlash, toSlash, from, to); name = name.replace(fromSlash, toSlash); }
        o.putNextEntry(new ZipEntry(name)); o.write(b); o.closeEntry();
      }
    }
  }

  static byte[] rewriteClass(byte[] b, String fs, String ts, String fd, String td) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length);
    DataOutputStream out = new DataOutputStream(bo);
    out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
    int n = in.readUnsignedShort(); out.writeShort(n);
    for (int i = 1; i < n; i++) {
      int tag = in.readUnsignedByte(); out.writeByte(tag);
      switch (tag) {
        case 1: out.writeUTF(in.readUTF().replace(fs, ts).replace(fd, td)); break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("constant pool tag " + tag);
      }
    }
    in.transferTo(out);
    out.flush();
    return bo.toByteArray();
  }
}
