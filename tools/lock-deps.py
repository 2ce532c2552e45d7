#!/usr/bin/env python3
"""Flatten the AndroidX/Google dependency graph into pom.xml.

Why: AndroidX and Play-services POMs are written for Gradle.  Maven alone
  * fails on their hard version ranges ("[2.6.1,2.6.1]") with
    "Could not resolve version conflict",
  * picks the *nearest* version where Gradle (and the libraries' authors) expect
    the *highest*,
  * asks for .jar files of AAR-only modules whose POM edge has no <type>aar</type>,
  * ignores the AndroidX lock-step constraints (POM <dependencyManagement>),
  * and would put Kotlin-Multiplatform root modules (metadata-only jars) on the
    class path.
So this script lets Maven read the POMs (dependency:tree -Dverbose on a scratch
pom in target/lock), pins every module to the highest version anybody asks for,
repeats until nothing moves, and writes the result into pom.xml between the
LOCKED markers as one <dependency> per module with its real type (aar/jar) and
an exclusion of everything, so the real build never walks those POMs again.

Usage:  python3 tools/lock-deps.py          (from the project directory)
Input:  tools/deps.txt    Output: pom.xml (LOCKED section), target/lock/*
Needs:  mvn on PATH, network to the Maven registry (only while locking).
"""
import os
import re
import subprocess
import sys
import xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
PROJECT = os.path.dirname(HERE)
WORK = os.path.join(PROJECT, "target", "lock")
REPO = os.environ.get("LOCK_M2_REPO", os.path.expanduser("~/.m2/repository"))
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"
BEGIN = "<!-- BEGIN LOCKED"
END = "<!-- END LOCKED -->"


# ---------------------------------------------------------------- versions
def _tok(v):
    out = []
    for part in re.split(r"[.\-_]", v):
        for t in re.findall(r"\d+|[A-Za-z]+", part):
            out.append(t)
    return out


_QUAL = {"alpha": -5, "a": -5, "beta": -4, "b": -4, "milestone": -3, "m": -3,
         "rc": -2, "cr": -2, "snapshot": -1, "": 0, "ga": 0, "final": 0, "release": 0}


def vkey(v):
    key = []
    for t in _tok(v):
        if t.isdigit():
            key.append((1, int(t), ""))
        else:
            q = _QUAL.get(t.lower())
            key.append((0, q, "") if q is not None else (0, 1, t.lower()))
    while key and key[-1] in ((1, 0, ""), (0, 0, "")):
        key.pop()
    return key


def vmax(a, b):
    if a is None:
        return b
    if b is None:
        return a
    return a if _cmp(a, b) >= 0 else b


def _cmp(a, b):
    ka, kb = vkey(a), vkey(b)
    n = max(len(ka), len(kb))
    ka += [(1, 0, "")] * (n - len(ka))
    kb += [(1, 0, "")] * (n - len(kb))
    return (ka > kb) - (ka < kb)


def from_range(v):
    """'[1.2,1.2]' -> '1.2', '[1.0,)' -> '1.0', '1.3' -> '1.3'."""
    v = v.strip()
    if not v or v[0] not in "[(":
        return v
    lo, _, hi = v[1:-1].partition(",")
    lo, hi = lo.strip(), hi.strip()
    if lo and hi and lo == hi:
        return lo
    return lo or hi


# ---------------------------------------------------------------- inputs
def read_roots():
    roots, pins, boms = [], {}, []
    with open(os.path.join(HERE, "deps.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if not line:
                continue
            parts = line.split()
            if parts[0] == "pin":
                g, a, v = parts[1].split(":")
                pins[(g, a)] = v
            elif parts[0] == "bom":
                boms.append(tuple(parts[1].split(":")))
            else:
                scope, gav, typ = parts
                g, a, v = gav.split(":")
                roots.append((scope, g, a, v, typ))
    return roots, pins, boms


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


NS = "{http://maven.apache.org/POM/4.0.0}"


def read_pom(g, a, v):
    p = pom_path(g, a, v)
    try:
        text = open(p, encoding="utf-8").read()
        root = ET.fromstring(text)
    except (OSError, ET.ParseError):
        return None
    info = {"gradle": "published-with-gradle-metadata" in text,
            "packaging": (root.findtext(NS + "packaging") or "jar").strip(),
            "deps": [], "constraints": []}
    deps = root.find(NS + "dependencies")
    for d in (deps if deps is not None else []):
        info["deps"].append((d.findtext(NS + "groupId"), d.findtext(NS + "artifactId"),
                             d.findtext(NS + "version") or ""))
    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    for d in (dm if dm is not None else []):
        if (d.findtext(NS + "scope") or "") == "import":
            continue
        info["constraints"].append((d.findtext(NS + "groupId"), d.findtext(NS + "artifactId"),
                                    from_range(d.findtext(NS + "version") or "")))
    return info


def is_kmp_root(g, a, v, info):
    # e.g. androidx.compose.ui:ui -> ui-android (aar), collection -> collection-jvm (jar)
    return any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _ in info["deps"])


# ---------------------------------------------------------------- maven
def scratch_pom(roots, pins, boms=()):
    deps = []
    for scope, g, a, v, typ in roots:
        deps.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                    f"<version>{pins.get((g, a), v)}</version><type>{typ}</type>"
                    f"<scope>{scope}</scope></dependency>")
    mgmt = []
    for g, a, v in boms:  # only so that Maven downloads the BOM; its entries are used as minimums below
        mgmt.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                    f"<type>pom</type><scope>import</scope></dependency>")
    for (g, a), v in sorted(pins.items()):
        for typ in ("jar", "aar"):
            mgmt.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                        f"<version>{v}</version><type>{typ}</type></dependency>")
    return ("<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>"
            "<groupId>lock</groupId><artifactId>lock</artifactId><version>0</version>"
            "<dependencyManagement><dependencies>\n" + "\n".join(mgmt) +
            "\n</dependencies></dependencyManagement><dependencies>\n" + "\n".join(deps) +
            "\n</dependencies></project>\n")


COORD = re.compile(r"^[|\s+\\-]*\(?([^\s():]+):([^\s():]+):([^\s():]+):(?:([^\s():]+):)?([^\s():]+):([a-z]+)")


def run_tree(roots, pins, boms=()):
    os.makedirs(WORK, exist_ok=True)
    with open(os.path.join(WORK, "pom.xml"), "w") as f:
        f.write(scratch_pom(roots, pins, boms))
    tree = os.path.join(WORK, "tree.txt")
    if os.path.exists(tree):
        os.remove(tree)
    cmd = ["mvn", "-B", "-f", os.path.join(WORK, "pom.xml"), f"{DEP_PLUGIN}:tree",
           "-Dverbose=true", f"-DoutputFile={tree}"]
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    with open(os.path.join(WORK, "mvn.log"), "w") as f:
        f.write(p.stdout)
    if p.returncode != 0:
        return None, p.stdout
    missing = sorted(set(re.findall(r"The POM for (\S+) is missing", p.stdout)))
    if missing:
        sys.exit("lock-deps: the registry has no POM for " + ", ".join(missing) +
                 "; raise it with a 'pin' or 'bom' line in tools/deps.txt")
    nodes = []
    for line in open(tree):
        m = COORD.match(line)
        if not m or line.startswith("lock:lock"):
            continue
        g, a, typ, clf, v, scope = m.groups()
        omitted = "omitted for" in line
        seen = [v]
        for pat in (r"version managed from ([^;)\s]+)", r"omitted for conflict with ([^;)\s]+)"):
            seen += [from_range(x) for x in re.findall(pat, line)]
        nodes.append(dict(g=g, a=a, type=typ, v=v, scope=scope, omitted=omitted, seen=seen))
    return nodes, p.stdout


def conflict_pins(log):
    """Parse 'Could not resolve version conflict among [a -> b:c:aar:[1,1], ...]'."""
    m = re.search(r"Could not resolve version conflict among \[(.*?)\](?: -> \[Help \d+\])?\s*$", log, re.M)
    if not m:
        return None
    best = {}
    for chain in re.split(r", (?=[^\s\[\]]+:[^\s\[\]]+:[^\s\[\]]+:)", m.group(1)):
        last = chain.split(" -> ")[-1].strip()
        parts = last.split(":")
        g, a, v = parts[0], parts[1], ":".join(parts[3:])
        best[(g, a)] = vmax(best.get((g, a)), from_range(v))
    return best


def declared_outside_lock(text):
    """groupId:artifactId of the project's own <dependencies> outside the LOCKED section."""
    i, j = text.find(BEGIN), text.find(END)
    if i >= 0 and j >= 0:
        text = text[:i] + text[j:]
    for tag in ("build", "dependencyManagement"):
        text = re.sub(rf"<{tag}>.*?</{tag}>", "", text, flags=re.S)
    return set(re.findall(r"<groupId>\s*([^<\s]+)\s*</groupId>\s*<artifactId>\s*([^<\s]+)\s*</artifactId>", text))


# ---------------------------------------------------------------- main
def raise_min(want, sel, g, a, v):
    """A constraint on a KMP root also holds for its -android / -jvm module (Gradle aligns them)."""
    if not v:
        return
    for aa in (a, a + "-android", a + "-jvm"):
        if (g, aa) in sel:
            want[(g, aa)] = vmax(want.get((g, aa)), v)


def main():
    roots, pins, boms = read_roots()
    forced = dict(pins)
    for it in range(1, 40):
        nodes, log = run_tree(roots, pins, boms)
        if nodes is None:
            cp = conflict_pins(log)
            if not cp:
                sys.stderr.write(log[-4000:])
                sys.exit("lock-deps: maven failed (see target/lock/mvn.log)")
            print(f"[{it}] range conflict -> pin {cp}")
            for ga, v in cp.items():
                if ga not in forced:
                    pins[ga] = vmax(pins.get(ga), v)
            continue
        sel = {}
        for n in nodes:
            if not n["omitted"]:
                sel.setdefault((n["g"], n["a"]), set()).add(n["v"])
        want = {}
        for n in nodes:
            ga = (n["g"], n["a"])
            for v in n["seen"]:
                want[ga] = vmax(want.get(ga), v)
        # AndroidX lock-step groups: Gradle constraints published as <dependencyManagement>
        for (g, a), vs in sel.items():
            for v in vs:
                info = read_pom(g, a, v)
                if info and info["gradle"]:
                    for cg, ca, cv in info["constraints"]:
                        raise_min(want, sel, cg, ca, cv)
        # BOMs (Gradle platform()): their versions are minimums for modules in the graph
        for g, a, v in boms:
            info = read_pom(g, a, v)
            for cg, ca, cv in (info["constraints"] if info else []):
                raise_min(want, sel, cg, ca, cv)
        moved = {ga: v for ga, v in want.items()
                 if ga not in forced and ga in sel and any(_cmp(v, s) > 0 for s in sel[ga])}
        selected = {ga: max(vs, key=vkey) for ga, vs in sel.items()}
        print(f"[{it}] {len(selected)} modules selected, {len(moved)} raised")
        if not moved:
            break
        for ga, v in moved.items():
            pins[ga] = vmax(pins.get(ga), v)
    else:
        sys.exit("lock-deps: no fixpoint after 40 rounds")

    # scope: anything reachable from a compile root is compile, the rest test
    scope = {}
    for n in nodes:
        if n["omitted"]:
            continue
        ga = (n["g"], n["a"])
        s = "test" if n["scope"] == "test" else "compile"
        scope[ga] = "compile" if scope.get(ga) == "compile" else s
    out, skipped = [], []
    pom = os.path.join(PROJECT, "pom.xml")
    text = open(pom).read()
    declared = declared_outside_lock(text)
    for (g, a), v in sorted(selected.items()):
        if (g, a) in declared:
            skipped.append(f"{g}:{a}:{v} (declared in pom.xml outside the LOCKED section)")
            continue
        info = read_pom(g, a, v)
        if info is None:
            sys.exit(f"lock-deps: no POM for {g}:{a}:{v} in {REPO}")
        if is_kmp_root(g, a, v, info):
            skipped.append(f"{g}:{a}:{v} (Kotlin-Multiplatform root, its -android/-jvm module is locked)")
            continue
        pk = info["packaging"]
        if pk == "pom":
            skipped.append(f"{g}:{a}:{v} (packaging pom)")
            continue
        typ = "aar" if pk == "aar" else "jar"
        out.append((scope[(g, a)], g, a, v, typ))
    out.sort(key=lambda r: (r[0] != "compile", r[1], r[2]))
    lines = [f"    {BEGIN}: {len(out)} modules, written by tools/lock-deps.py from tools/deps.txt; do not edit -->"]
    for s, g, a, v, typ in out:
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                     f"<type>{typ}</type><scope>{s}</scope><exclusions><exclusion><groupId>*</groupId>"
                     f"<artifactId>*</artifactId></exclusion></exclusions></dependency>")
    lines.append(f"    {END}")
    i, j = text.find(BEGIN), text.find(END)
    if i < 0 or j < 0:
        sys.exit("lock-deps: pom.xml has no LOCKED markers")
    i = text.rfind("\n", 0, i) + 1
    text = text[:i] + "\n".join(lines) + text[j + len(END):]
    open(pom, "w").write(text)
    with open(os.path.join(WORK, "resolved.txt"), "w") as f:
        for s, g, a, v, typ in out:
            f.write(f"{s} {g}:{a}:{v} {typ}\n")
        for x in skipped:
            f.write(f"skipped {x}\n")
    print(f"lock-deps: {len(out)} modules written to pom.xml "
          f"({sum(1 for r in out if r[4] == 'aar')} aar, {sum(1 for r in out if r[4] == 'jar')} jar), "
          f"{len(skipped)} skipped; details in target/lock/resolved.txt")


if __name__ == "__main__":
    main()
