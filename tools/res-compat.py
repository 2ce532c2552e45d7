#!/usr/bin/env python3
"""Rewrite AAR res/ directories (in place) so that Debian's aapt (AAPT1, Android 10) accepts them.

AARs ship resources written for AAPT2 and a recent android.jar.  Debian's aapt links against
framework-res.apk of API 29 and rejects:
  * <id name="x"/> in values            -> <item type="id" name="x"/>
  * <dimen name="x">30%</dimen>         -> <item type="dimen" format="fraction" ...>
  * <macro name="m">v</macro>           -> removed, every @macro/m replaced by v
  * <attr format=".." name="android:x"/> inside <declare-styleable> ("already defined")
                                        -> format and enum/flag children dropped, duplicates dropped
  * android:x attributes/items that API 29 does not know (android:lStar, ...) -> dropped
  * res/navigation/ (a type AAPT1 does not know) -> res/xml/, @navigation/x -> @xml/x
                                          (tools/lib-r.py maps R.navigation.x to the xml id)
  * inline <aapt:attr name="android:animation|drawable"> in XML files
                                        -> moved to its own file (animator/ or drawable/), as AAPT2 does
  * -v30+ resources naming framework resources API 29 lacks (color-v31 -> @android:color/system_*)
                                        -> dropped, then (repeatedly) -v30+ ones naming only dropped ones
  * @id/x used before (or without) @+id/x ("No resource found")
                                        -> <item type="id"> added in values/res_compat_ids.xml
Usage: res-compat.py FRAMEWORK_APK RES_DIR...
"""
import os
import re
import subprocess
import sys
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
AAPT = "http://schemas.android.com/aapt"
for prefix, uri in (("android", ANDROID), ("aapt", AAPT), ("tools", "http://schemas.android.com/tools"),
                    ("app", "http://schemas.android.com/apk/res-auto"),
                    ("xliff", "urn:oasis:names:tc:xliff:document:1.2")):
    ET.register_namespace(prefix, uri)

INLINE_TYPE = {"animation": "animator", "drawable": "drawable", "fillColor": "color", "strokeColor": "color",
               "color": "color", "interpolator": "interpolator"}


def framework_resources(apk, cache):
    """{'attr/theme', 'color/white', ...} of the framework-res.apk that aapt links against."""
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "dump", "resources", apk], stdout=subprocess.PIPE,
                             stderr=subprocess.DEVNULL, text=True).stdout
        names = set(re.findall(r" android:([a-z]+/[A-Za-z0-9_.]+):", out))
        os.makedirs(os.path.dirname(cache), exist_ok=True)
        with open(cache, "w") as f:
            f.write("\n".join(sorted(names)))
    return set(open(cache).read().split())


FW_REF = re.compile(r"[@?]android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)")


def unknown_fw_refs(text, fw):
    bad = []
    for rtype, name in FW_REF.findall(text):
        key = f"{rtype or 'attr'}/{name}"
        if key not in fw and not key.startswith("id/"):
            bad.append(key)
    return bad


def api_level(dirname):
    m = re.search(r"-v(\d+)(?:-|$)", dirname)
    return int(m.group(1)) if m else 0


def res_type(el):
    return el.get("type") if el.tag == "item" else {"declare-styleable": "styleable",
                                                      "string-array": "array", "integer-array": "array"}.get(el.tag, el.tag)


def drop_newer_api(values, others, fw):
    """Resources in -v30+ directories that point at framework resources API 29 lacks
    (e.g. color-v31 -> @android:color/system_neutral1_600) are removed, and then, repeatedly, the
    -v30+ resources that pointed only at removed ones; the unversioned resources stay."""
    defs = {}          # 'color/x' -> number of definitions left
    newer = []         # [(kind, path, element-or-None, key)]
    trees = {}
    for res, path in others:
        d = os.path.basename(os.path.dirname(path))
        key = d.split("-")[0] + "/" + os.path.splitext(os.path.basename(path))[0]
        defs[key] = defs.get(key, 0) + 1
        if api_level(d) >= 30:
            newer.append(("file", path, None, key))
    for res, path in values:
        tree = parse(path)
        if tree is None:
            continue
        trees[path] = tree
        v30 = api_level(os.path.basename(os.path.dirname(path))) >= 30
        for el in list(tree.getroot()):
            if el.get("name") is None:
                continue
            key = f"{res_type(el)}/{el.get('name')}"
            defs[key] = defs.get(key, 0) + 1
            if v30:
                newer.append(("value", path, el, key))
    dropped, dirty = 0, set()
    while True:
        moved = False
        for entry in list(newer):
            kind, path, el, key = entry
            text = open(path, encoding="utf-8").read() if kind == "file" else ET.tostring(el, encoding="unicode")
            refs = re.findall(r"@([a-z]+)/([A-Za-z0-9_.]+)", text)
            if unknown_fw_refs(text, fw) or any(defs.get(f"{t}/{n}", 1) == 0 for t, n in refs if t != "android"):
                if kind == "file":
                    os.remove(path)
                    others.remove(next(o for o in others if o[1] == path))
                else:
                    trees[path].getroot().remove(el)
                    dirty.add(path)
                defs[key] -= 1
                newer.remove(entry)
                dropped += 1
                moved = True
        if not moved:
            break
    for path in dirty:
        trees[path].write(path, encoding="utf-8", xml_declaration=True)
    return dropped


def declare_ids(res, files):
    """AAPT2 creates ids on first use of @id/x; AAPT1 wants @+id/x before (not after) the use,
    or an <item type="id">, which is what we add for every @id/x not declared in values."""
    used, declared = set(), set()
    for path in files:
        text = open(path, encoding="utf-8").read()
        used.update(re.findall(r"@id/([A-Za-z0-9_.]+)", text))
        declared.update(re.findall(r'<item[^>]*type="id"[^>]*name="([^"]+)"', text))
        declared.update(re.findall(r'<item[^>]*name="([^"]+)"[^>]*type="id"', text))
    missing = sorted(used - declared)
    if missing:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "res_compat_ids.xml"), "w") as f:
            f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
            for name in missing:
                f.write(f'    <item type="id" name="{name}"/>\n')
            f.write("</resources>\n")
    return len(missing)


def parse(path):
    try:
        return ET.parse(path)
    except ET.ParseError:
        return None


def fix_values(tree, known, macros):
    root = tree.getroot()
    changed = False
    for el in list(root):
        if el.tag == "id":
            el.tag = "item"
            el.attrib = {"type": "id", "name": el.get("name")}
            changed = True
        elif el.tag == "dimen" and (el.text or "").strip().endswith("%"):
            # AAPT2 takes <dimen>30%</dimen>; AAPT1 says "Fraction types not allowed"
            name = el.get("name")
            el.tag = "item"
            el.attrib = {"type": "dimen", "name": name, "format": "fraction"}
            changed = True
        elif el.tag == "macro":
            macros[el.get("name")] = (el.text or "").strip()
            root.remove(el)
            changed = True
        elif el.tag == "declare-styleable":
            seen = set()
            for attr in list(el):
                name = attr.get("name", "")
                if name in seen or (name.startswith("android:") and name[8:] not in known):
                    el.remove(attr)
                    changed = True
                    continue
                seen.add(name)
                if name.startswith("android:") and (attr.get("format") is not None or len(attr)):
                    attr.attrib.pop("format", None)
                    for child in list(attr):
                        attr.remove(child)
                    changed = True
        elif el.tag == "style":
            for item in list(el):
                name = item.get("name", "")
                if name.startswith("android:") and name[8:] not in known:
                    el.remove(item)
                    changed = True
    return changed


def fix_xml_file(path, tree, known, res_dir):
    """Drop unknown android:* attributes, extract inline <aapt:attr> resources."""
    changed = False
    root = tree.getroot()
    for el in root.iter():
        for key in list(el.attrib):
            if key.startswith("{%s}" % ANDROID) and key.split("}")[1] not in known:
                del el.attrib[key]
                changed = True
    parent_dir = os.path.basename(os.path.dirname(path))
    qualifiers = parent_dir.split("-", 1)[1] if "-" in parent_dir else ""
    base = os.path.splitext(os.path.basename(path))[0]
    n = 0
    for el in list(root.iter()):
        for child in list(el):
            if child.tag != "{%s}attr" % AAPT:
                continue
            attr_name = child.get("name")                      # e.g. android:animation
            prefix, _, local = attr_name.partition(":")
            inner = [c for c in child]
            if len(inner) != 1:
                continue
            rtype = INLINE_TYPE.get(local, "drawable")
            new_name = f"{base}__{n}"
            n += 1
            out_dir = os.path.join(res_dir, rtype + ("-" + qualifiers if qualifiers else ""))
            os.makedirs(out_dir, exist_ok=True)
            sub = ET.ElementTree(inner[0])
            fix_xml_file(os.path.join(out_dir, new_name + ".xml"), sub, known, res_dir)
            sub.write(os.path.join(out_dir, new_name + ".xml"), encoding="utf-8", xml_declaration=True)
            ns = ANDROID if prefix == "android" else prefix
            el.set("{%s}%s" % (ns, local), f"@{rtype}/{new_name}")
            el.remove(child)
            changed = True
    return changed


def main():
    apk, dirs = sys.argv[1], sys.argv[2:]
    fw = framework_resources(apk, os.path.join("target", "aapt-cache", "framework-resources.txt"))
    known = {k[5:] for k in fw if k.startswith("attr/")}
    macros = {}
    values, others = [], []
    renamed = 0
    for res in dirs:
        for sub in sorted(os.listdir(res)):
            if sub == "navigation" or sub.startswith("navigation-"):
                dest = os.path.join(res, "xml" + sub[len("navigation"):])
                os.makedirs(dest, exist_ok=True)
                for f in os.listdir(os.path.join(res, sub)):
                    os.replace(os.path.join(res, sub, f), os.path.join(dest, f))
                os.rmdir(os.path.join(res, sub))
                renamed += 1
    for res in dirs:
        for sub in sorted(os.listdir(res)):
            d = os.path.join(res, sub)
            if not os.path.isdir(d):
                continue
            for f in sorted(os.listdir(d)):
                if f.endswith(".xml"):
                    (values if sub.startswith("values") else others).append((res, os.path.join(d, f)))
    touched = drop_newer_api(values, others, fw)
    for res, path in values:
        tree = parse(path)
        if tree is not None and fix_values(tree, known, macros):
            tree.write(path, encoding="utf-8", xml_declaration=True)
            touched += 1
    for res, path in others:
        tree = parse(path)
        if tree is not None and fix_xml_file(path, tree, known, res):
            tree.write(path, encoding="utf-8", xml_declaration=True)
            touched += 1
    if macros:
        # macros may name other macros
        for _ in range(5):
            for k, v in macros.items():
                macros[k] = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)
        pat = re.compile(r"@macro/([A-Za-z0-9_.]+)")
        for res, path in values + others:
            text = open(path, encoding="utf-8").read()
            if "@macro/" in text:
                text = pat.sub(lambda m: macros.get(m.group(1), m.group(0)), text)
                open(path, "w", encoding="utf-8").write(text)
                touched += 1
    if renamed:
        for res, path in values + others:
            text = open(path, encoding="utf-8").read()
            if "@navigation/" in text:
                open(path, "w", encoding="utf-8").write(text.replace("@navigation/", "@xml/"))
                touched += 1
    ids = 0
    for res in dirs:
        ids += declare_ids(res, [p for r, p in values + others if r == res])
    print(f"res-compat.py: {touched} files/items rewritten or dropped, {len(macros)} macros inlined, "
          f"{ids} ids declared")


if __name__ == "__main__":
    main()
