"""Patches the R classes that aapt 10 wrote.

- ColorStateListItem gets back android:lStar (dropped for aapt 10, read by MaterialButton at run
  time), with its real id (android.R.attr.lStar in android-all) and the index fields renumbered.
- The app's R gets R.navigation, the ids of res/navigation files that were staged as res/xml.
"""
import glob, os, re, sys

gen, package = sys.argv[1:3]
L_STAR = 0x01010647


def add_lstar(text):
    m = re.search(r"public static final int\[\] ColorStateListItem = \{([^}]*)\};", text)
    if not m or "ColorStateListItem_android_lStar" in text:
        return text
    ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
    at = sum(1 for i in ids if i < L_STAR)
    ids.insert(at, L_STAR)
    text = text.replace(m.group(0), "public static final int[] ColorStateListItem = {\n            "
                        + ", ".join(f"0x{i:08x}" for i in ids) + "\n        };")

    def renumber(f):
        n = int(f.group(2))
        return f"{f.group(1)}{n + 1 if n >= at else n};"
    text = re.sub(r"(public static final int ColorStateListItem_\w+ ?= ?)(\d+);", renumber, text)
    return text.replace("public static final int[] ColorStateListItem = {",
                        f"public static final int ColorStateListItem_android_lStar={at};\n"
                        "        public static final int[] ColorStateListItem = {", 1)


for path in glob.glob(f"{gen}/**/R.java", recursive=True):
    text = add_lstar(open(path, encoding="utf-8").read())
    if path.endswith(package.replace(".", "/") + "/R.java"):
        names = open(os.path.join(gen, "..", "..", "staged", "navigation.txt")).read().split()
        fields = "".join(re.search(rf"public static final int {n}=0x\w+;", text).group(0) + "\n"
                         for n in names)
        text = text.replace("public final class R {",
                            "public final class R {\n    public static final class navigation {\n"
                            + fields + "    }", 1)
    open(path, "w", encoding="utf-8").write(text)
