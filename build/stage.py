"""Stages the app's and the libraries' resources in a form Debian's aapt 10 (API 29) reads.

Library classes go into target/classes (test AARs into target/test-classes). Library res is
rewritten under target/staged/lib/<aar>/res; the app's res under target/staged/app/res, where
res/navigation becomes res/xml. Kotlin sources are staged under target/kotlin-src less LEFT_OUT.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1:3]
LEFT_OUT = {"com/Easy/Amharickeyboardtyping/remoteFiles/RemoteClient.kt",
            "com/Easy/Amharickeyboardtyping/inputmethod/utils/NoInternetDialog.kt"}

dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
known = set(re.findall(r"spec resource 0x\w+ android:(\w+/[\w.]+):", dump))


def unpack_classes(aar, out):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                zipfile.ZipFile(io.BytesIO(z.read(name))).extractall(out)


def is_known(kind, name):
    return f"{kind}/{name}" in known or f"{kind}/{name.replace('.', '_')}" in known


def drop_new_attrs(text):
    # <attr name="android:x"/>, with a format or with children: a bare reference, or nothing if unknown
    text = re.sub(r'<attr\s([^>]*?)name="android:(\w+)"([^>]*?)(/>|>.*?</attr>)',
                  lambda m: f'<attr name="android:{m.group(2)}"/>' if is_known("attr", m.group(2)) else "",
                  text, flags=re.S)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if is_known("attr", m.group(1)) else "", text)
    text = re.sub(r'\s(android):(\w+)="[^"]*"',
                  lambda m: m.group(0) if is_known("attr", m.group(2)) or m.group(2) in ("id", ) else "", text)
    # references to framework resources aapt 10 does not have
    text = re.sub(r'@android:color/(\w+)',
                  lambda m: m.group(0) if is_known("color", m.group(1)) else "#FF808080", text)
    return text


def dedupe_styleables(text):
    def one(m):
        seen, out = set(), []
        for line in re.split(r'(?=<attr )', m.group(0)):
            key = re.match(r'<attr name="([^"]+)"', line)
            if key and key.group(1) in seen:
                line = re.sub(r'^<attr [^>]*?(/>|>.*?</attr>)', '', line, flags=re.S)
            elif key:
                seen.add(key.group(1))
            out.append(line)
        return "".join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', one, text, flags=re.S)


def fix_values(text):
    macros = dict(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', text))
    text = re.sub(r'<macro name="\w+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text, macros


def stage(src, dst, rewrite):
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for path in glob.glob(f"{src}/*/*"):
        folder = os.path.basename(os.path.dirname(path))
        version = re.search(r"-v(\d+)", folder)
        if version and int(version.group(1)) >= 30:
            continue
        out_folder = "xml" if folder == "navigation" else folder
        out = os.path.join(dst, out_folder, os.path.basename(path))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if not path.endswith(".xml"):
            shutil.copy(path, out)
            continue
        text = open(path, encoding="utf-8").read()
        if rewrite:
            if folder.startswith("values"):
                text, found = fix_values(text)
                macros.update(found)
            else:
                text = text.replace('"@id/', '"@+id/')
            text = drop_new_attrs(text)
            if folder.startswith("values"):
                text = dedupe_styleables(text)
        text = text.replace("@navigation/", "@xml/")
        open(out, "w", encoding="utf-8").write(text)
    for path in glob.glob(f"{dst}/**/*.xml", recursive=True):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


packages = []
classes = os.path.join(target, "classes")
for scope, out in (("main", classes), ("test", os.path.join(target, "test-classes"))):
    for aar in sorted(glob.glob(f"{target}/aar-files/{scope}/*.aar")):
        unpack_classes(aar, out)
        if scope != "main":
            continue
        name = os.path.basename(aar)[:-4]
        home = os.path.join(target, "aars", name)
        shutil.rmtree(home, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(home, [n for n in zipfile.ZipFile(aar).namelist()
                                               if n.startswith("res/") or n == "AndroidManifest.xml"])
        manifest = open(os.path.join(home, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([\w.]+)"', manifest).group(1))
        if os.path.isdir(os.path.join(home, "res")):
            stage(os.path.join(home, "res"), os.path.join(target, "staged", "lib", name, "res"), True)
stage("src/main/res", os.path.join(target, "staged", "app", "res"), False)
open(os.path.join(target, "staged", "packages.txt"), "w").write(":".join(sorted(set(packages))))
open(os.path.join(target, "staged", "navigation.txt"), "w").write(
    " ".join(os.path.basename(p)[:-4] for p in glob.glob("src/main/res/navigation/*.xml")))

kotlin = os.path.join(target, "kotlin-src")
shutil.rmtree(kotlin, ignore_errors=True)
for path in glob.glob("src/main/java/**/*.*", recursive=True):
    rel = os.path.relpath(path, "src/main/java")
    if rel not in LEFT_OUT:
        os.makedirs(os.path.join(kotlin, os.path.dirname(rel)), exist_ok=True)
        shutil.copy(path, os.path.join(kotlin, rel))
