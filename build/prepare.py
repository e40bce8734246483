#!/usr/bin/env python3
"""Build preparation that Maven has no plugin for: unpacks the AARs onto the class paths,
stages the compiled sources (all of src/main/java and stubs/ but the files in build/excluded.txt),
and runs aapt over the app's and the AARs' resources to write R.java and the resource apk."""
import os, re, shutil, subprocess, sys, zipfile, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP_R_PACKAGE = "com.ascendex.exchange"
SDK_R_PACKAGES = ["com.jallelor.sdk", "com.ixrerex.core"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


# A few libraries (SmartRefreshLayout, RxBinding 2, ARouter) were built against the old support library;
# their class references are moved to the AndroidX classes that replaced them, as Jetifier does.
SUPPORT_TO_ANDROIDX = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
    ("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
]


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool."""
    if b"android/support/" not in data:
        return data
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    i, k = 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], "big")
            s = data[i + 3:i + 3 + n]
            for a, b in SUPPORT_TO_ANDROIDX:
                s = s.replace(a.encode(), b.encode())
            out += bytes([1]) + len(s).to_bytes(2, "big") + s
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
            if tag in (5, 6):
                k += 1
        k += 1
    out += data[i:]
    return bytes(out)


def unpack_aars(scope, classes_dir):
    """Unzips each AAR and puts its classes.jar and libs/*.jar into the class output folder."""
    out = os.path.join(T, "aar-x", scope)
    stamp = os.path.join(classes_dir, ".aars-" + scope)
    aars = sorted(glob.glob(os.path.join(T, "aar", scope, "*.aar")))
    if scope == "test":
        main = {os.path.basename(a) for a in glob.glob(os.path.join(T, "aar", "main", "*.aar"))}
        aars = [a for a in aars if os.path.basename(a) not in main]
    names = "jetified+modules\n" + "\n".join(os.path.basename(a) for a in aars)
    if os.path.exists(stamp) and open(stamp).read() == names:
        return [os.path.join(out, os.path.basename(a)[:-4]) for a in aars]
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(classes_dir, exist_ok=True)
    dirs = []
    for a in aars:
        d = os.path.join(out, os.path.basename(a)[:-4])
        zipfile.ZipFile(a).extractall(d)
        dirs.append(d)
        for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.startswith("META-INF/") and n.endswith(".kotlin_module"):
                            z.extract(n, classes_dir)  # lets kotlinc find the library's top-level functions
                        if n.endswith(".class") and not n.startswith("META-INF/versions/"):
                            data = z.read(n)
                            if not n.startswith(("androidx/", "android/support/")):
                                data = jetify(data)
                            q = os.path.join(classes_dir, n)
                            os.makedirs(os.path.dirname(q), exist_ok=True)
                            with open(q, "wb") as f:
                                f.write(data)
    open(stamp, "w").write(names)
    return dirs


def rewrite_res(src, dst):
    """Copies an AAR's res folder in a form that aapt1 with framework-res 29 accepts."""
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        folder = rel.split(os.sep)[0]
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            p = os.path.join(dirpath, f)
            q = os.path.join(dst, rel, f)
            if not f.endswith(".xml"):
                shutil.copyfile(p, q)
                continue
            text = open(p, encoding="utf-8").read()
            if folder.startswith("values"):
                macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                for k, v in macros.items():
                    text = text.replace("@macro/" + k, v)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(q, "w", encoding="utf-8").write(text)


def stage_sources(use_list):
    """Links every source file that is not excluded into target/src, which the compilers read."""
    excluded = set()
    listing = os.path.join(ROOT, "build", "excluded.txt")
    if use_list and os.path.exists(listing):
        for line in open(listing):
            line = line.split("#")[0].strip()
            if line:
                excluded.add(line)
    dst_root = os.path.join(T, "src")
    shutil.rmtree(dst_root, ignore_errors=True)
    for root_name, dst_name in (("src/main/java", "java"), ("stubs", "stubs"), ("src/test/java", "test")):
        base = os.path.join(ROOT, root_name)
        for dirpath, _, files in os.walk(base):
            for f in files:
                if not (f.endswith(".java") or f.endswith(".kt")):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, f), ROOT)
                if rel in excluded:
                    continue
                q = os.path.join(dst_root, dst_name, os.path.relpath(os.path.join(dirpath, f), base))
                os.makedirs(os.path.dirname(q), exist_ok=True)
                os.link(os.path.join(dirpath, f), q)


def run_aapt(aar_dirs):
    res_dirs, packages = [], []
    for d in aar_dirs:
        res = os.path.join(d, "res")
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(T, "aar-res", os.path.basename(d))
            if not os.path.isdir(dst):
                rewrite_res(res, dst)
            res_dirs.append(dst)
        rtxt = os.path.join(d, "R.txt")
        man = os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["--custom-package", APP_R_PACKAGE,
            "--extra-packages", ":".join(SDK_R_PACKAGES + packages),
            "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "resources.ap_")]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    subprocess.run(cmd, check=True)


def write_test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_R_PACKAGE)


if __name__ == "__main__":
    use_list = "--all" not in sys.argv
    main_aars = unpack_aars("main", os.path.join(T, "classes"))
    unpack_aars("test", os.path.join(T, "test-classes"))
    stage_sources(use_list)
    run_aapt(main_aars)
    write_test_config()
