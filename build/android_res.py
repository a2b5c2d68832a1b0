#!/usr/bin/env python3
"""Android part of the Maven build, run in generate-sources.

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars: each one's classes.jar (and
   libs/*.jar) goes into target/classes (main) or target/test-classes (test-only AARs).
2. Links src/main/res and the libraries' res with Debian's aapt (v1) against framework-res.apk
   (Android 10). public.xml is written from the hand-written R.java, so every resource keeps the
   id that R.java gives it. The output, target/app-resources.apk, is what Robolectric loads.
3. Writes the library packages' R classes (target/generated-sources/r) from each AAR's R.txt with
   the values aapt gave them. The app's own R stays the hand-written src/main/java/.../R.java.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_R = os.path.join(ROOT, "src/main/java/com/garrefen/time2sync/R.java")
APP_RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
FILE_TYPES = {"anim", "animator", "drawable", "font", "layout", "menu", "mipmap", "raw", "xml", "color"}


def unpack(aar, classes_dir, dest):
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jars = [os.path.join(dest, "classes.jar")]
    libs = os.path.join(dest, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n != "META-INF/MANIFEST.MF" and not n.endswith("/"):
                        z.extract(n, classes_dir)


def rewrite_library_res(src, dst):
    """aapt v1 on API 29 can't read some newer forms; rewrite them."""
    for d in sorted(os.listdir(src)):
        if re.search(r"-v(3\d|[4-9]\d)(-|$)", d):
            continue  # API 30+ only, may use system attributes that framework-res 29 lacks
        for f in os.listdir(os.path.join(src, d)):
            s = os.path.join(src, d, f)
            os.makedirs(os.path.join(dst, d), exist_ok=True)
            t = os.path.join(dst, d, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            if d.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(t, "w", encoding="utf-8").write(text)


def app_resources():
    """(type, name) pairs defined in src/main/res, with names as R fields (dots become _)."""
    have = set()
    for d in os.listdir(APP_RES):
        base = d.split("-")[0]
        for f in os.listdir(os.path.join(APP_RES, d)):
            if base == "values":
                text = open(os.path.join(APP_RES, d, f), encoding="utf-8").read()
                for tag, name in re.findall(r'<(\w[\w-]*)[^>]*?\bname="([^"]+)"', text):
                    typ = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}.get(tag, tag)
                    if tag == "item":
                        m = re.search(r'<item[^>]*\bname="%s"[^>]*\btype="(\w+)"' % re.escape(name), text) or \
                            re.search(r'<item[^>]*\btype="(\w+)"[^>]*\bname="%s"' % re.escape(name), text)
                        if not m:
                            continue
                        typ = m.group(1)
                    have.add((typ, name.replace(".", "_"), name))
            elif base in FILE_TYPES:
                have.add((base, f.split(".")[0], f.split(".")[0]))
    return have


def write_public_xml(out_values):
    java = open(APP_R, encoding="utf-8").read()
    pinned = []
    for typ, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", java, re.S):
        for name, value in re.findall(r"public static (?:final )?int (\w+) = (-?\d+);", body):
            pinned.append((typ, name, int(value)))
    have = {}
    for typ, field, name in app_resources():
        have[(typ, field)] = name
    lines, ids = [], []
    for typ, field, value in pinned:
        if typ == "id":
            ids.append('  <item type="id" name="%s"/>' % field)
            lines.append('  <public type="id" name="%s" id="0x%08x"/>' % (field, value))
        elif (typ, field) in have:
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (typ, have[(typ, field)], value))
    os.makedirs(out_values, exist_ok=True)
    with open(os.path.join(out_values, "public.xml"), "w", encoding="utf-8") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n%s\n</resources>\n"
                % ("\n".join(ids), "\n".join(lines)))


def read_symbols(path):
    sym = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            sym[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return sym


def collect_library_r(classes, r_txt, app_sym):
    for line in open(r_txt, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) < 3:
            continue
        kind, typ, name = parts[0], parts[1], parts[2]
        if (typ, name) not in app_sym:
            continue
        kind, value = app_sym[(typ, name)]
        decl = "public static int[] %s = %s;" % (name, value) if kind == "int[]" else \
            "public static int %s = %s;" % (name, value)
        classes.setdefault(typ, {})[name] = decl


def write_library_r(package, classes, out_dir):
    path = os.path.join(out_dir, *package.split("."))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, "R.java"), "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for typ, decls in sorted(classes.items()):
            f.write("  public static final class %s {\n    %s\n  }\n" % (typ, "\n    ".join(decls.values())))
        f.write("}\n")


def main():
    aar_dir = os.path.join(T, "aar")
    shutil.rmtree(aar_dir, ignore_errors=True)
    shutil.rmtree(os.path.join(T, "aapt"), ignore_errors=True)
    shutil.rmtree(os.path.join(T, "generated-sources", "r"), ignore_errors=True)
    main_aars = sorted(os.listdir(os.path.join(T, "aars", "main")))
    for a in main_aars:
        unpack(os.path.join(T, "aars", "main", a), os.path.join(T, "classes"), os.path.join(aar_dir, a[:-4]))
    test_dir = os.path.join(T, "aars", "test")
    for a in sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []:
        if a not in main_aars:
            unpack(os.path.join(test_dir, a), os.path.join(T, "test-classes"), os.path.join(aar_dir, "test", a[:-4]))

    app_res = os.path.join(T, "aapt", "appres")
    shutil.copytree(APP_RES, app_res)
    write_public_xml(os.path.join(app_res, "values"))
    res_args, libraries = ["-S", app_res], []
    for a in main_aars:
        d = os.path.join(aar_dir, a[:-4])
        if os.path.isdir(os.path.join(d, "res")):
            dst = os.path.join(T, "aapt", "libres", a[:-4])
            rewrite_library_res(os.path.join(d, "res"), dst)
            res_args += ["-S", dst]
        if os.path.isfile(os.path.join(d, "R.txt")) and os.path.getsize(os.path.join(d, "R.txt")) > 0:
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read()).group(1)
            libraries.append((pkg, os.path.join(d, "R.txt")))
    gen = os.path.join(T, "aapt", "gen")
    os.makedirs(gen, exist_ok=True)
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
                    "-M", MANIFEST] + res_args +
                   ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", gen,
                    "-F", os.path.join(T, "app-resources.apk")], check=True)
    app_sym = read_symbols(os.path.join(gen, "R.txt"))
    out = os.path.join(T, "generated-sources", "r")
    packages = {}
    for pkg, r_txt in libraries:
        collect_library_r(packages.setdefault(pkg, {}), r_txt, app_sym)
    for pkg, classes in packages.items():
        if pkg != "com.garrefen.time2sync":
            write_library_r(pkg, classes, out)


if __name__ == "__main__":
    sys.exit(main())
